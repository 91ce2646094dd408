/*
 * Checks each captured picture, optionally for a face and then with the server, and stores
 * accepted ones through a ChatPictureRepository rooted at scanRoot. checkPhoto records each saved
 * path both in save order and by photo type, along with the video holder for that type.
 * removePhoto undoes one entry, and getResults reports the stored video holders and turns the
 * saved paths into scan results.
 */
package com.yandex.mobile.drive.scan.service

import android.graphics.Bitmap
import com.yandex.mobile.drive.core.network.Result
import com.yandex.mobile.drive.scan.ScanResult
import com.yandex.mobile.drive.scan.dao.SupportApi
import java.io.File
import unnamed.AlertDialog
import unnamed.DebugVideoAnalytics
import unnamed.FaceDetector
import unnamed.VideoScanRequest

internal class ChatPictureService(
    private val faceDetector: FaceDetector?,
    private val api: SupportApi,
    private val alertDialog: AlertDialog,
    private val noFaceSelfieAlertTitle: String?,
    private val noFaceSelfieAlertSubtitle: String?,
    scanRoot: File,
) : PictureService {

    private val repository = ChatPictureRepository(scanRoot)
    /**
     * Saved paths in save order; the list size also numbers the next file name.
     */
    private val photoPaths = mutableListOf<String>()
    /**
     * A LinkedHashMap keeps insertion order, so the reported holders follow the order in which
     * each type was first saved; saving the same type again keeps its place.
     */
    private val videoHolders = LinkedHashMap<String, VideoScanRequest>()
    /**
     * Holds only the latest path per type; a repeated type leaves its older path in photoPaths.
     */
    private val photoPathsByType = mutableMapOf<String, String>()

    /**
     * The face check runs before the server check, and a missing face returns false without
     * calling the server. If no detector is given, the face check is skipped.
     */
    private suspend fun verifyPhoto(
        image: Bitmap,
        type: String,
        preCheckPhoto: Boolean,
        verifySelfie: Boolean,
        rotationDegrees: Int?
    ): Boolean {
        val faceDetector = faceDetector
        if (verifySelfie && faceDetector != null) {
            val faceDetected = faceDetector.detect(image, rotationDegrees)
            if (!faceDetected) {
                val view = alertDialog.show(null, noFaceSelfieAlertTitle, noFaceSelfieAlertSubtitle)
                view.awaitDismiss()
                return false
            }
        }
        if (!preCheckPhoto) {
            return true
        }
        // A server failure is sent to analytics and shown in an alert, and the method waits for
        // the alert to close before returning false.
        return when (val result = api.checkPhoto(image, null, type, preCheckPhoto)) {
            is Result.Failure -> {
                DebugVideoAnalytics.reportVerificationUploadFailure(result.error)
                val view = alertDialog.show(result)
                view.awaitDismiss()
                return false
            }
            is Result.Success<*> -> true
        }
    }

    override suspend fun checkPhoto(
        photoType: String,
        picture: Bitmap,
        videoHolder: VideoScanRequest,
        preCheckPhoto: Boolean,
        verifySelfie: Boolean,
        rotationDegrees: Int?
    ): Boolean {
        // If the check fails, the holder stored earlier for this type is stopped and dropped, and
        // the holder passed in is not kept.
        val verifyResult = verifyPhoto(picture, photoType, preCheckPhoto, verifySelfie, rotationDegrees)
        if (!verifyResult) {
            videoHolders.remove(photoType)?.stop()
            return false
        }

        // With two saved paths the name is "photo2". A removal lowers the count, so later names
        // follow the new size.
        val fileName = String.format("photo%s", photoPaths.size)
        // A null path counts as a failed save and is treated like a failed check.
        val photoPath = repository.savePhoto(photoType, fileName, picture)
        return if (photoPath != null) {
            photoPaths.add(photoPath)
            photoPathsByType[photoType] = photoPath
            videoHolders[photoType] = videoHolder
            true
        } else {
            videoHolders.remove(photoType)?.stop()
            false
        }
    }

    override fun removePhoto(photoKey: String) {
        // photoKey selects the path stored for that type and its video holder; an unknown key
        // removes the most recently added path, and an empty list throws IndexOutOfBoundsException.
        val removedPhoto = photoPathsByType.remove(photoKey) ?: photoPaths[photoPaths.lastIndex]
        photoPaths.remove(removedPhoto)
        repository.deletePhoto(removedPhoto)
        videoHolders.remove(photoKey)?.stop()
    }

    override fun getResults(): List<ScanResult> {
        // Every stored video holder is passed on for reporting. Only the photo paths become
        // ScanResults, in save order.
        Grabber.EnabledLocal.reportScanResults(videoHolders.values.toList())
        return photoPaths.map { ScanResult(it) }
    }
}
