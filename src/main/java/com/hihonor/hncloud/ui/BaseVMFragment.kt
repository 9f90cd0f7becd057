/*
 * Base fragment that inflates a ViewBinding in onCreateView and then runs initView. Once the view
 * exists, it gets a fragment-scoped ViewModel and then runs initData and initListener. Most
 * lifecycle callbacks are bracketed by NBSFragmentSession begin/end calls or followed by a
 * FragmentTrackHelper call. Several of these overrides are final, so subclasses cannot drop the
 * tracking and must do their setup through the abstract hooks.
 */
package com.hihonor.hncloud.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
abstract class BaseVMFragment<VB : ViewBinding, VM : ViewModel> : Fragment() {
    lateinit var binding: VB
    lateinit var viewModel: VM

    abstract fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container)
        binding = initViewBinding(inflater, container)
        // initView runs inside onCreateView, before onViewCreated assigns viewModel, so reading
        // viewModel here throws UninitializedPropertyAccessException.
        initView()
        // The end call sits in also, so it runs after the binding and initView are done but before
        // the root view is handed back.
        return binding.root.also {
            NBSFragmentSession.fragmentOnCreateViewEnd(this)
        }
    }

    abstract fun initView()
    abstract fun initData()
    abstract fun initListener()
    abstract fun getViewModelClass(): Class<VM>

    /**
     * Final so the fixed order cannot be changed: ViewModel first, then initData, then
     * initListener. Both hooks can therefore rely on viewModel being set.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewModelProvider(this) scopes the instance to this fragment, so it is not shared with
        // the activity or with sibling fragments.
        viewModel = ViewModelProvider(this)[getViewModelClass()]
        initData()
        initListener()
        FragmentTrackHelper.onFragmentViewCreated(
            this,
            view,
            savedInstanceState
        )
    }

    final override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(
            this,
            isVisibleToUser
        )
    }

    final override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(
            this,
            hidden
        )
    }


    override fun onResume() {
        // Begin and end wrap the super call so the measured span covers only the framework's own
        // resume work.
        NBSFragmentSession.fragmentResumeBegin(this)
        super.onResume()
        NBSFragmentSession.fragmentResumeEnd(this)
    }


    final override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }


    override fun onStart() {
        NBSFragmentSession.fragmentStartBegin(this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(this)
    }


}
