/*
 * Extends BaseJob with a nested LiveData subclass typed to CfgResult of the job's result type,
 * which overrides the active and inactive lifecycle hooks.
 */
package com.hihonor.hncloud.config.job.base

import androidx.lifecycle.LiveData
import com.hihonor.hncloud.config.task.base.CfgResult
import unnamed.BaseJob

/**
 * @Desc 可观察的Job
 */
abstract class ObservableJob<T> : BaseJob<T>() {

    class JobLiveData<T> : LiveData<CfgResult<T>>() {
        override fun onActive() {
            super.onActive()
            throw NullPointerException()
        }

        override fun onInactive() {
            super.onInactive()
            throw NullPointerException()
        }
    }
}
