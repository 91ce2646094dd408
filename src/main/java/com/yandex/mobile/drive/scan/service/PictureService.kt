/*
 * Declares how a scan flow checks each captured photo, returning whether the photo was accepted.
 */
package com.yandex.mobile.drive.scan.service

import android.graphics.Bitmap
import com.yandex.mobile.drive.scan.ScanResult
import unnamed.VideoScanRequest

internal interface PictureService {
    suspend fun checkPhoto(
        photoType: String,
        picture: Bitmap,
        videoHolder: VideoScanRequest,
        preCheckPhoto: Boolean,
        verifySelfie: Boolean,
        rotationDegrees: Int?
    ): Boolean

    /**
     * The defaults give an empty result list and make removal a no-op.
     */
    fun getResults() = emptyList<ScanResult>()

    fun removePhoto(photoKey: String) = Unit
}
