/*
 * Base RecyclerView holder built around a ViewBinding. It takes its context from the binding's
 * root view and lazily resolves a ViewModel scoped to the hosting FragmentActivity. Subclasses
 * supply the ViewModel class and subscribeUi, and may override the empty bind, recycle and resume
 * hooks.
 */
package com.hihonor.hncloud.ui

import android.content.Context
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import java.util.concurrent.atomic.AtomicBoolean

import unnamed.GuardedAction

/**
 * 可以使用RecyclerView，也可以找到多层级的下面的View  内部支持Activity、Context、ViewModel生命周期
 */
abstract class BaseViewHolder<VB : ViewBinding, VM : ViewModel>(val binding: VB) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val DEFAULT_INDEX = 0
    }


    val context by lazy { binding.root.context }
    /**
     * The cast throws ClassCastException on first access if the root view's context is not a
     * FragmentActivity, for example a wrapped context.
     */
    private val hostActivity by lazy {
        context as FragmentActivity
    }

    val activity: FragmentActivity
        get() = hostActivity

    val context2: Context
        get() = context


    protected abstract fun getViewModelClass(): Class<VM>

    /**
     * Scoped to the activity rather than the holder, so every holder asking for the same class in
     * one activity gets the same instance.
     */
    private val holderViewModel by lazy {
        ViewModelProvider(
            hostActivity,
            ViewModelProvider.AndroidViewModelFactory.getInstance(
                hostActivity.application
            )
        )[getViewModelClass()]
    }

    val viewModel: VM
        get() = holderViewModel

    /**
     * T is erased, so the cast is unchecked; a wrong type or a missing id surfaces only where the
     * result is used.
     */
    fun <T : View> findViewById(id: Int): T {
        return binding.root.findViewById<T>(id) as T
    }

    open fun onBindData() {

    }

    open fun onRecycled() {

    }

    /**
     * 对外监听数据订阅，所以呈现页面的统一进行订阅数据
     */
    protected abstract fun subscribeUi()


    open fun onResumeData() {


    }

    /**
     * subscribeUi is passed as a function reference, not called, so nothing is subscribed while
     * the holder is being constructed.
     */
    val subscriber = GuardedAction(3, AtomicBoolean(false), ::subscribeUi)


}
