/*
 * Turns document-type keys into scan modes and turns each mode into a ScanMeta. The private
 * factories build each concrete mode with the caller's preCheckPhoto flag. scanModesOf expands a
 * compound key into several modes in a fixed order. toScanMeta picks a short code for the mode,
 * takes its description and label from the ScanLabelProvider, and sets the camera pattern and two
 * flags by mode kind.
 */
package com.yandex.mobile.drive.scan

import com.yandex.mobile.drive.scan.ScanMode.DriverLicense
import com.yandex.mobile.drive.scan.ScanMode.Passport
import com.yandex.mobile.drive.scan.ScanMode.Selfie
import com.yandex.mobile.drive.scan.ui.CameraPattern
import com.yandex.mobile.drive.scan.ui.ScanMeta
import unnamed.ScanLabelProvider

private fun createLicenseBack(preCheckPhoto: Boolean) =
        DriverLicense(DriverLicense.LicenseSide.Back, preCheckPhoto)

private fun createLicenseFront(preCheckPhoto: Boolean) =
        DriverLicense(DriverLicense.LicenseSide.Front, preCheckPhoto)

private fun createPassportBio(preCheckPhoto: Boolean) =
        Passport(Passport.PassportPage.Bio, preCheckPhoto)

private fun createPassportRegistration(preCheckPhoto: Boolean) =
        Passport(Passport.PassportPage.Registration, preCheckPhoto)

private fun createLicenseSelfie(preCheckPhoto: Boolean) =
        Selfie(Selfie.SelfieWith.License, preCheckPhoto)

private fun createPassportSelfie(preCheckPhoto: Boolean) =
        Selfie(Selfie.SelfieWith.Passport, preCheckPhoto)

/**
 * Unknown keys give an empty list. For example, "license" gives [Front, Back] and "license_selfie"
 * gives one Selfie(License). No key yields a Selfie with a null with.
 */
fun String.scanModesOf(preCheckPhoto: Boolean): List<ScanMode> = when (this) {
    "passport" -> listOf(
            createPassportBio(preCheckPhoto),
            createPassportRegistration(preCheckPhoto)
    )
    "passport_biographical" -> listOf(createPassportBio(preCheckPhoto))
    "passport_registration" -> listOf(createPassportRegistration(preCheckPhoto))
    "passport_selfie" -> listOf(createPassportSelfie(preCheckPhoto))
    "license" -> listOf(
            createLicenseFront(preCheckPhoto),
            createLicenseBack(preCheckPhoto)
    )
    "license_front" -> listOf(createLicenseFront(preCheckPhoto))
    "license_back" -> listOf(createLicenseBack(preCheckPhoto))
    "license_selfie" -> listOf(createLicenseSelfie(preCheckPhoto))
    else -> emptyList()
}

/**
 * The when covers every subclass of the sealed ScanMode, so it needs no else branch. reason only
 * affects selfies, through the sixth argument.
 */
fun ScanMode.toScanMeta(uiSettings: ScanLabelProvider, reason: ScanReason): ScanMeta = when (this) {
    is DriverLicense -> {
        // Short code for the side: "lf" for Front, "lb" for Back.
        val licenseSide = when (side) {
            DriverLicense.LicenseSide.Front -> "lf"
            DriverLicense.LicenseSide.Back -> "lb"
        }
        // License modes use the License camera pattern, and both boolean arguments are false.
        ScanMeta(
                licenseSide,
                uiSettings.getModeDescription(this),
                uiSettings.getModeLabel(this),
                CameraPattern.License,
                false,
                false,
                preCheckPhoto
        )
    }
    is Passport -> {
        val passportPage = when (page) {
            Passport.PassportPage.Bio -> "pb"
            Passport.PassportPage.Registration -> "pr"
        }
        ScanMeta(
                passportPage,
                uiSettings.getModeDescription(this),
                uiSettings.getModeLabel(this),
                CameraPattern.Passport,
                false,
                false,
                preCheckPhoto
        )
    }
    is Selfie -> {
        // A null with falls back to the generic "selfie" code.
        val selfieProvider = when (with) {
            Selfie.SelfieWith.License -> "ls"
            Selfie.SelfieWith.Passport -> "ps"
            null -> "selfie"
        }
        // Selfies pass no camera pattern, and the fifth argument is true. For example,
        // Selfie(Passport, true) with Verification gives ("ps", description, null label, null,
        // true, false, true).
        ScanMeta(
                selfieProvider,
                uiSettings.getModeDescription(this),
                uiSettings.getModeLabel(this),
                null,
                true,
                reason == ScanReason.Registration,
                preCheckPhoto
        )
    }
}
