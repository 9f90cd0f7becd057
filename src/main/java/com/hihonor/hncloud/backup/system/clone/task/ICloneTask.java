/*
 * Contract for a clone step that runs and returns a typed result.
 */
package com.hihonor.hncloud.backup.system.clone.task;

import androidx.annotation.Keep;

@Keep
public interface ICloneTask<T> {

    /**
     * 逻辑处理
     */
    T execute();

}
