package com.yandex.mobile.drive.scan.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What one scan step shoots: the photo's key (lf, lb, pb, pr, ls, ps, selfie), the texts shown for it,
 * the document frame drawn over the camera (none for selfies), whether the selfie is checked for a
 * face, whether a verification code is asked (selfies while registering) and whether the photo is
 * checked before it is accepted.
 */
@Parcelize
data class ScanMeta(
    val key: String,
    val description: String,
    val label: String?,
    val pattern: CameraPattern?,
    val verifySelfie: Boolean,
    val withVerificationCode: Boolean,
    val preCheckPhoto: Boolean,
) : Parcelable
