/*
 * Implements ScanLabelProvider with texts from Android string resources. The optional alert title
 * and subtitle passed in override their resource fallbacks. Mode labels and descriptions are
 * chosen by mode kind and by side, page or selfie target. The application context is kept rather
 * than the context that was passed in.
 */
package com.yandex.mobile.drive.scan

import android.content.Context
import com.yandex.mobile.drive.scan.ScanMode.DriverLicense
import com.yandex.mobile.drive.scan.ScanMode.Passport
import com.yandex.mobile.drive.scan.ScanMode.Selfie
import com.yango.driver.beta.R
import unnamed.ScanLabelProvider

class ScanTexts(
        context: Context,
        noFaceSelfieAlertTitle: String?,
        noFaceSelfieAlertSubtitle: String?
) : ScanLabelProvider {

    private val alertTitle = noFaceSelfieAlertTitle
    private val subtitle = noFaceSelfieAlertSubtitle
    /**
     * Keeping the application context means this object keeps no reference to the caller's
     * context.
     */
    private val context = context.applicationContext

    /**
     * The resource is looked up again on every call when no title was passed.
     */
    override fun getActionLabel(): String =
        alertTitle ?: context.getString(R.string.no_face_selfie_alert_title)

    /**
     * Returns the noFaceSelfieAlertSubtitle argument when it was given, otherwise the subtitle
     * resource.
     */
    override fun getTitle(): String =
        subtitle ?: context.getString(R.string.no_face_selfie_alert_subtitle)

    /**
     * Selfies have no label, so every selfie ScanMeta gets a null label.
     */
    override fun getModeLabel(scanMode: ScanMode): String? = when (scanMode) {
        is DriverLicense -> when (scanMode.side) {
            DriverLicense.LicenseSide.Front -> context.getString(R.string.scan_license_front)
            DriverLicense.LicenseSide.Back -> context.getString(R.string.scan_license_back)
        }
        is Passport -> when (scanMode.page) {
            Passport.PassportPage.Bio -> context.getString(R.string.scan_passport_bio)
            Passport.PassportPage.Registration -> context.getString(R.string.scan_passport_registration)
        }
        is Selfie -> null
    }

    /**
     * Every mode gets a description. The selfie text depends on with, and null uses the generic
     * selfie string.
     */
    override fun getModeDescription(scanMode: ScanMode): String = when(scanMode) {
        is DriverLicense -> context.getString(R.string.scan_license_description)
        is Passport -> context.getString(R.string.scan_passport_description)
        is Selfie -> context.getString(
                when (scanMode.with) {
                    null -> R.string.scan_selfie
                    Selfie.SelfieWith.License -> R.string.scan_selfie_license
                    Selfie.SelfieWith.Passport -> R.string.scan_selfie_passport
                }
        )
    }

    /**
     * Each reason maps to its own resource string.
     */
    override fun getReasonLabel(scanReason: ScanReason): String = when(scanReason) {
        ScanReason.Registration -> context.getString(R.string.scan_reason_registration)
        ScanReason.Verification -> context.getString(R.string.scan_reason_verification)
    }
}
