/*
 * Why a scan is requested. Only Registration changes selfie ScanMeta.
 */
package com.yandex.mobile.drive.scan

enum class ScanReason {
    Registration, Verification
}
