/*
 * DialogFragment that adds tracking around its lifecycle. onCreateView, onStart and onResume
 * bracket the super call with NBSFragmentSession begin/end calls. onPause, onViewCreated,
 * onHiddenChanged and setUserVisibleHint call FragmentTrackHelper after super. Every lifecycle
 * override is final, so subclasses cannot replace these callbacks and must build their content
 * through the other DialogFragment hooks. The view itself comes entirely from the DialogFragment
 * superclass.
 */
package com.hihonor.hncloud.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
open class MutexDialogFragment : DialogFragment() {
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The end call runs in also, after super has produced the view, so the measured span
        // covers the superclass's whole view creation.
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container)
        dialog
        return super.onCreateView(inflater, container, savedInstanceState).also {
            NBSFragmentSession.fragmentOnCreateViewEnd(this)
        }
    }

    final override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(
            this,
            isVisibleToUser
        )
    }

    fun setShowListener(listener: DialogInterface.OnShowListener?) {}

    final override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(
            this,
            hidden
        )
    }


    final override fun onResume() {
        // Begin comes before super and end after it, so the recorded span is exactly the
        // framework's resume work.
        NBSFragmentSession.fragmentResumeBegin(this)
        super.onResume()
        NBSFragmentSession.fragmentResumeEnd(this)
    }


    final override fun onPause() {
        // Tracking runs after super, so it records a pause the framework has already completed.
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }


    final override fun onStart() {
        NBSFragmentSession.fragmentStartBegin(this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(this)
    }


    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reported after super, once the view is attached to this fragment.
        FragmentTrackHelper.onFragmentViewCreated(
            this,
            view,
            savedInstanceState
        )
    }


}
