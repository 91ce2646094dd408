package com.yandex.attachments.chooser.camera

/** What the camera is opened for: a photo or a video. */
class CaptureConfig private constructor(val mode: Mode) {

    enum class Mode { PHOTO, VIDEO }

    companion object {
        @JvmStatic
        fun forMode(mode: Mode): CaptureConfig = CaptureConfig(mode)
    }
}
