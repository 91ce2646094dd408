/*
 * Parcelable scan outcome: the photo path plus an optional video path.
 */
package com.yandex.mobile.drive.scan

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScanResult(
    val photoPath: String,
    val videoPath: String? = null
) : Parcelable
