/*
 * Verifies a captured photo, optionally by face detection for selfies and by a server pre-check,
 * then saves it and pairs its path with a video file path in an in-memory map keyed by photo type.
 * When a step fails, the earlier result for that type is dropped along with its files, and an
 * alert is shown if verification failed. Results are read back in the order their types were first
 * stored.
 */
package com.yandex.mobile.drive.scan.service

import android.graphics.Bitmap
import com.yandex.mobile.drive.core.network.Result
import com.yandex.mobile.drive.scan.ScanResult
import com.yandex.mobile.drive.scan.dao.SupportApi
import unnamed.AlertDialog
import unnamed.DebugVideoAnalytics
import unnamed.FaceDetector
import unnamed.VideoScanRequest
import java.io.File

/**
 * Implementation of [PictureService] that keeps photos in a [ChatPictureRepository] under `scanRoot`.
 * [faceDetector] is used for selfie verification, [api] to pre-check photos.
 * [noFaceSelfieAlertTitle] & [noFaceSelfieAlertSubtitle] are shown when no face is found on a selfie.
 */
class FlutterChatPictureService(
    private val faceDetector: FaceDetector?,
    private val api: SupportApi,
    private val alertDialog: AlertDialog,
    private val noFaceSelfieAlertTitle: String?,
    private val noFaceSelfieAlertSubtitle: String?,
    scanRoot: File,
) : PictureService {

    private val repository = ChatPictureRepository(scanRoot)

    /**
     * Insertion order is kept, so getResults lists types in the order first stored, and
     * overwriting a type keeps its place.
     */
    private val scanResults = LinkedHashMap<String, ScanResult>()

    private suspend fun verifyPhoto(
        image: Bitmap,
        type: String,
        preCheckPhoto: Boolean,
        verifySelfie: Boolean,
        rotationDegrees: Int?,
    ): Boolean {
        // The face check runs before the pre-check, so a selfie without a face is never sent to
        // the api; with no detector the check is skipped.
        if (verifySelfie && faceDetector != null) {
            val faceFound = faceDetector.detect(image, rotationDegrees)
            if (!faceFound) {
                alertDialog.show(
                    null,
                    noFaceSelfieAlertTitle,
                    noFaceSelfieAlertSubtitle,
                )
                return false
            }
        }

        if (preCheckPhoto) {
            when (val uploadResult = api.checkPhoto(image, null, type, preCheckPhoto)) {
                is Result.Success<*> -> Unit
                is Result.Failure -> {
                    DebugVideoAnalytics.reportVerificationUploadFailure(uploadResult.error)
                    alertDialog.show(uploadResult)
                    return false
                }
            }
        }

        return true
    }

    override suspend fun checkPhoto(
        photoType: String,
        picture: Bitmap,
        videoHolder: VideoScanRequest,
        preCheckPhoto: Boolean,
        verifySelfie: Boolean,
        rotationDegrees: Int?,
    ): Boolean {
        val verified = verifyPhoto(
            image = picture,
            type = photoType,
            preCheckPhoto = preCheckPhoto,
            verifySelfie = verifySelfie,
            rotationDegrees = rotationDegrees,
        )

        // A failed retake also discards the result previously stored for this type, leaving no
        // stale photo.
        if (!verified) {
            removePhoto(photoType)
            return false
        }

        // The name uses the count of stored results, for example "photo2" when two results are
        // stored.
        val savedPhotoPath = repository.savePhoto(
            photoType,
            "photo${scanResults.size}",
            picture,
        )

        val savedVideoPath = when (val videoResult = videoHolder.video) {
            is VideoTask.TimedFileTask -> {
                Grabber.EnabledLocal.grab(videoResult, videoHolder.maxDurationMs)
                videoResult.file.path
            }
            is VideoTask.VideoMergeTask -> videoResult.merge().path
            // A missing video yields a null path, which makes the whole check fail below.
            null -> null
        }

        return if (savedPhotoPath != null && savedVideoPath != null) {
            scanResults[photoType] = ScanResult(savedPhotoPath, savedVideoPath)
            true
        } else {
            // The just-saved photo is deleted here because it is not yet in scanResults, so
            // removePhoto would not reach it.
            savedPhotoPath?.let(repository::deletePhoto)
            removePhoto(photoType)
            false
        }
    }

    override fun removePhoto(photoKey: String) {
        scanResults.remove(photoKey)?.let { result ->
            repository.deletePhoto(result.photoPath)
            result.videoPath?.let { videoPath ->
                File(videoPath).delete()
            }
        }
    }

    override fun getResults(): List<ScanResult> {
        return scanResults.values.toList()
    }
}
