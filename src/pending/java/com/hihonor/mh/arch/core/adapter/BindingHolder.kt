package com.hihonor.mh.arch.core.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Parameterised by the binding type V; the constructor is not public.
 */
class BindingHolder<V : ViewBinding> protected constructor() : RecyclerView.ViewHolder(null)
