/*
 * Parcelable snapshot of a confirmation prompt: whether it shows, its CloudDriveFileUIEntity list,
 * agreement status, and traceId, pageName and token strings defaulting to empty.
 */
package com.hihonor.hncloud.drive.ui.model

import android.os.Parcelable
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity
import kotlinx.parcelize.Parcelize

@Parcelize
data class DriveSoftConfirmState(
    val isShow: Boolean,
    val recycleList: List<CloudDriveFileUIEntity>,
    val isConfirmedAgreement: Boolean,
    val traceId: String = "",
    val pageName: String = "",
    val token: String = ""
) : Parcelable
