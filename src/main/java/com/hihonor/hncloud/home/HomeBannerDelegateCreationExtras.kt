package com.hihonor.hncloud.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Banner View CreationExtras 委托
 *
 * @param extrasProducer 提供 CreationExtras 的函数，可为空
 * @param activity 宿主 Activity
 * @return extrasProducer 的结果，为空时返回 Activity 默认的 CreationExtras
 */
fun homeBannerCreationExtras(
    extrasProducer: (() -> CreationExtras?)?,
    activity: ComponentActivity
): CreationExtras {
    // A producer that returns null falls back to the Activity defaults, the same as passing no
    // producer.
    return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
