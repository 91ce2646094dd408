/*
 * Sealed set of capture targets: a passport page, a license side or a selfie, each with a
 * preCheckPhoto flag.
 */
package com.yandex.mobile.drive.scan

sealed class ScanMode {
    data class Passport(
        val page: PassportPage,
        val preCheckPhoto: Boolean
    ) : ScanMode() {
        enum class PassportPage { Bio, Registration }
    }

    data class DriverLicense(
        val side: LicenseSide,
        val preCheckPhoto: Boolean
    ) : ScanMode() {
        enum class LicenseSide { Front, Back }
    }

    /**
     * A null with means a selfie without a document.
     */
    data class Selfie(
        val with: SelfieWith?,
        val preCheckPhoto: Boolean
    ) : ScanMode() {
        enum class SelfieWith { License, Passport }
    }
}
