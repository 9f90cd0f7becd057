/*
 * Lists the three scan modes that a scanner configuration can select.
 */
package com.hihonor.hm.scan.env

enum class ScanMode {
    BOTH,
    CODE_ONLY,
    OCR_ONLY
}
