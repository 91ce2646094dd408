/*
 * Steps through the photo metadata in order, passing each captured bitmap to the picture service
 * and advancing only when it is accepted; the index is its only state.
 */
package com.yandex.mobile.drive.scan.service

import android.graphics.Bitmap
import com.yandex.mobile.drive.scan.ScanResult
import com.yandex.mobile.drive.scan.ui.ScanMeta
import unnamed.DebugVideoAnalytics
import unnamed.VideoScanRequest

internal class ScanManager(
    private val pictureService: PictureService,
    private val photoMeta: List<ScanMeta>,
    private val maxDurationMs: Long
) {
    private var currentIndex = 0

    /**
     * Returns null until the index has passed the last meta; with 3 metas, results come only after
     * three accepted photos.
     */
    fun collectResults(): List<ScanResult>? = if (photoMeta.size == currentIndex) {
        pictureService.getResults()
    } else {
        null
    }

    /**
     * Throws once every meta is done, because the index then equals the list size.
     */
    fun getCurrentMeta() = photoMeta[currentIndex]

    fun getCurrentIndex() = currentIndex

    fun getMaxDurationMs() = maxDurationMs

    suspend fun processPicture(
        picture: Bitmap,
        video: VideoTask?,
        rotationDegrees: Int?,
        faceDetectorEnabled: Boolean
    ): Boolean {
        val meta = getCurrentMeta()
        val photoKey = meta.key

        val videoHolder = VideoScanRequest(photoKey, video, maxDurationMs)

        // Selfie verification runs only when both the face detector and the meta flag are on.
        val success = pictureService.checkPhoto(
            photoType = photoKey,
            picture = picture,
            videoHolder = videoHolder,
            preCheckPhoto = meta.preCheckPhoto,
            verifySelfie = faceDetectorEnabled && meta.verifySelfie,
            rotationDegrees = rotationDegrees
        )
        DebugVideoAnalytics.reportFramesProcessed(success)

        if (success) {
            currentIndex++
        }

        return success
    }

    fun undoLast() {
        if (currentIndex == 0) return
        // Stepping back first makes the removed key that of the last accepted photo.
        currentIndex--
        pictureService.removePhoto(getCurrentMeta().key)
    }
}
