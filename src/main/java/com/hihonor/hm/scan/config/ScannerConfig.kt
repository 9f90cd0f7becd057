/*
 * Serializable scanner settings: a scan mode that defaults to BOTH and an optional, nullable
 * callback.
 */
package com.hihonor.hm.scan.config

import com.hihonor.hm.scan.callback.ScannerCallback
import com.hihonor.hm.scan.env.ScanMode
import java.io.Serializable

class ScannerConfig : Serializable {
    var scanMode: ScanMode = ScanMode.BOTH
    var scannerCallback: ScannerCallback? = null
}
