package com.hihonor.mh.arch.core.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Parameterised by the binding type V; holds the binding of its item view.
 */
class BindingHolder<V : ViewBinding>(val binding: V) : RecyclerView.ViewHolder(binding.root)
