/*
 * Hands out the camera capture delegate: createChooser returns an ExternalCameraDelegate built
 * from the given activity and listener.
 */
package unnamed

import android.app.Activity
import com.yandex.attachments.chooser.config.ChooserConfig

class AttachmentChooserFactory(private val cameraBackend: ChooserConfig.CameraBackend) {

    fun createChooser(activity: Activity, attachListener: AttachListener): CameraCaptureDelegate {
        return ExternalCameraDelegate(activity, attachListener)
    }
}
