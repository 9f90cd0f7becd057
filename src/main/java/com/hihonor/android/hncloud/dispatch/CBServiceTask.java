package com.hihonor.android.hncloud.dispatch;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 任务注解
 *
 */
@Inherited
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface CBServiceTask {
    /**
     * 匹配的消息ID
     *
     * @return 匹配的消息ID
     */
    int aidlMsgId();
}
