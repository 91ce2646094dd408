package unnamed

import com.yandex.attachments.chooser.camera.CaptureConfig

/** Opens what the chooser's actions ask for: the camera, the system picker, the in-app gallery. */
interface AttachLauncher {
    fun openCamera(captureConfig: CaptureConfig)

    fun openSystemPicker(mimeTypes: Array<String>, multiple: Boolean, source: String)

    fun openGallery()
}
