/*
 * Marker annotation retained only in source, dropped at compilation.
 */
package com.hihonor.hncloud.backup.ui.model

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class UiType
