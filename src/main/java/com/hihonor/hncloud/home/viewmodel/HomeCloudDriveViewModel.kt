/*
 * ViewModel holding one mutable flag, false until a caller sets it.
 */
package com.hihonor.hncloud.home.viewmodel

import androidx.lifecycle.ViewModel

class HomeCloudDriveViewModel : ViewModel() {

    var cloudDriveEnabled: Boolean = false
}
