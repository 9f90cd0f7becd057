package com.hihonor.hncloud.ui

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

abstract class BaseVMActivity<VB : ViewBinding, VM : ViewModel> : AppCompatActivity() {
    lateinit var binding: VB
    lateinit var viewModel: VM

    abstract fun initViewBinding(): VB
    open fun observeViewModel() {}
    abstract fun getViewModelClass(): Class<VM>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = initViewBinding()
        setContentView(binding.root)
        // The ViewModel is fetched after setContentView so that observeViewModel, which runs last, can
        // read both binding and viewModel.
        viewModel = ViewModelProvider(this)[getViewModelClass()]
        observeViewModel()
    }
}
