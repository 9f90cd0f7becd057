/*
 * Empty ViewModel with no state or behavior of its own.
 */
package com.hihonor.hncloud.home.viewmodel

import androidx.lifecycle.ViewModel

class HomeHonorDriveViewModel : ViewModel() {

}
