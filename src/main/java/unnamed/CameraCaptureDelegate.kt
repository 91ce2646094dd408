package unnamed

import android.content.Intent
import android.os.Bundle
import com.yandex.attachments.chooser.camera.CaptureConfig

/**
 * The attachments chooser's camera: launches a capture under [requestCode] and takes the result
 * that comes back for it (ExternalCameraDelegate: the system camera app).
 */
interface CameraCaptureDelegate {
    val requestCode: Int

    fun restoreState(state: Bundle?)

    fun saveState(state: Bundle?)

    fun onActivityResult(resultCode: Int, data: Intent?, mimeType: String)

    /** The mode of the pending capture. */
    fun createCaptureConfig(): CaptureConfig

    fun launchCamera(captureConfig: CaptureConfig)
}
