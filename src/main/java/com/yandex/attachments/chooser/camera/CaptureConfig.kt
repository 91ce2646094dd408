package com.yandex.attachments.chooser.camera

import android.content.Context
import android.provider.MediaStore
import java.io.File
import unnamed.AttachmentsFileProvider

/** What the camera is opened for: a photo or a video, and where the capture is written. */
class CaptureConfig private constructor(val mode: Mode) {

    enum class Mode { PHOTO, VIDEO }

    fun namePrefix(): String = if (mode == Mode.VIDEO) "VID" else "IMG"

    fun fileSuffix(): String = if (mode == Mode.VIDEO) ".mp4" else ".jpg"

    fun intentAction(): String = if (mode == Mode.VIDEO) MediaStore.ACTION_VIDEO_CAPTURE else MediaStore.ACTION_IMAGE_CAPTURE

    /** The directory AttachmentsFileProvider lends to the camera app. */
    fun outputDirectory(context: Context): File = File(context.cacheDir, AttachmentsFileProvider.ROOT).apply { mkdirs() }

    fun fileProviderAuthority(): String = AttachmentsFileProvider.AUTHORITY

    companion object {
        @JvmStatic
        fun forMode(mode: Mode): CaptureConfig = CaptureConfig(mode)
    }
}
