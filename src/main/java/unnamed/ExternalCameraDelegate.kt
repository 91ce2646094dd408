/*
 * Captures a photo or video through an external camera app and passes the resulting file to the
 * attach listener. launchCamera creates a temp file, remembers its path and starts the camera
 * intent aimed at it. onActivityResult then uses that path once: on OK it passes the file on, and
 * on cancel it deletes the file. saveState and restoreState carry the pending path through
 * activity recreation between launch and result.
 */
package unnamed

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import com.yandex.attachments.chooser.camera.CaptureConfig
import java.io.File
import java.io.IOException

open class ExternalCameraDelegate(
    private val activity: Activity,
    private val attachListener: AttachListener,
    private val cameraActivity: ComponentName? = null
) : CameraCaptureDelegate {
    override val requestCode: Int = 2562
    /**
     * Path of the file the camera was asked to write; null when no capture is pending.
     */
    private var attachPath: String? = null

    override fun restoreState(state: Bundle?) {
        attachPath = state?.getString(ATTACH_PATH, null)
    }

    override fun saveState(state: Bundle?) {
        state?.putString(ATTACH_PATH, attachPath)
    }

    override fun onActivityResult(resultCode: Int, data: Intent?, mimeType: String) {
        val attachPath = attachPath ?: return
        val file = File(attachPath)
        // The path is cleared before the result is handled, so a second result for the same
        // capture hits the early return above.
        this.attachPath = null
        // Result codes other than OK and cancelled leave the file in place and notify no one.
        when (resultCode) {
            Activity.RESULT_OK -> {
                val info = AttachmentFiles.createFileInfo(activity, file, mimeType)
                attachListener.onFileCaptured(info)
                MediaScanner.scanFile(activity, file)
            }

            Activity.RESULT_CANCELED -> {
                FileCleaner.delete(file)
                attachListener.onDismissed()
            }

            else -> {}
        }
    }

    /**
     * The mode comes from the pending file's suffix. For example, a path ending in .mp4 gives
     * VIDEO, while any other suffix or no pending path gives PHOTO.
     */
    override fun createCaptureConfig(): CaptureConfig = attachPath?.let {
        when {
            it.endsWith(".jpg") -> CaptureConfig.forMode(CaptureConfig.Mode.PHOTO)
            it.endsWith(".mp4") -> CaptureConfig.forMode(CaptureConfig.Mode.VIDEO)
            else -> CaptureConfig.forMode(CaptureConfig.Mode.PHOTO)
        }
    } ?: CaptureConfig.forMode(CaptureConfig.Mode.PHOTO)

    override fun launchCamera(captureConfig: CaptureConfig) {
        try {
            val mediaFile = File.createTempFile(
                AttachmentFiles.tempFilePrefix(captureConfig.namePrefix()),
                captureConfig.fileSuffix(),
                captureConfig.outputDirectory(activity)
            )
            attachPath = mediaFile.absolutePath
            val uri: Uri = AttachmentFiles.getFileUri(activity, captureConfig.fileProviderAuthority(), mediaFile.path)
            val intent = Intent(captureConfig.intentAction())
            cameraActivity?.let { intent.setComponent(cameraActivity) }
            if (intent.resolveActivity(activity.packageManager) != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                activity.startActivityForResult(intent, requestCode)
            }
        } catch (e: IOException) {
            Logger.d(TAG, "Can't create media file", e)
        }
    }

    companion object {
        private const val ATTACH_PATH = "attach_path"
        private const val TAG = "ExternalCameraDelegate"
    }
}
