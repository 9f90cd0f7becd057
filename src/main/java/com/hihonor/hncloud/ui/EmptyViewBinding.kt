/*
 * ViewBinding placeholder whose getRoot throws NotImplementedError whenever it is called.
 */
package com.hihonor.hncloud.ui

import android.view.View

import androidx.viewbinding.ViewBinding

/**
 * 空view
 */
class EmptyViewBinding : ViewBinding {
    override fun getRoot(): View = TODO("Not need implemented")
}
