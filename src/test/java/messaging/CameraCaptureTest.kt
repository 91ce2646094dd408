// In the handler's package: its constructor is package-private.
package com.yandex.attachments.common

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import com.yandex.attachments.base.FileInfo
import com.yandex.attachments.chooser.camera.CaptureConfig
import com.yandex.attachments.chooser.config.ChooserConfig
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.ActionListener
import unnamed.AttachLauncher
import unnamed.AttachmentChooserFactory
import unnamed.AttachmentsFileProvider
import unnamed.ChooserIds
import unnamed.EditorMetrics

/**
 * Taking a photo from the attachments chooser (F5): the photo button opens the system camera with
 * an output file the chooser lends it; the photo comes back as a captured file. A cancelled capture
 * drops its file and dismisses.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CameraCaptureTest {

    @Test
    fun aPhotoFromTheCameraComesBackAsACapturedFile() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Registers the chooser's file provider under its authority, so output uris it lends can
        // be resolved back to files.
        val files = Robolectric.setupContentProvider(AttachmentsFileProvider::class.java, AttachmentsFileProvider.AUTHORITY)
        // Registers an activity for ACTION_IMAGE_CAPTURE, so the package manager can resolve the
        // capture intent in the test.
        shadowOf(activity.packageManager).addResolveInfoForIntent(
            Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera.app"; name = "Capture" } }
        )
        val config = ChooserConfig(ChooserConfig.MediaMode.VIDEO, arrayOf("image/*"), arrayOf("*/*"), false)
        val captured = mutableListOf<FileInfo>()
        var dismissed = 0
        // The handler subclass only records captured files and counts dismissals. Every other
        // callback is a no-op.
        val handler = object : ChooserActionHandler(activity, config, EditorMetrics(activity), object : ActionListener {
            override fun onAction(actionId: Int) = Unit
        }) {
            override fun onFilePreview(file: FileInfo) = Unit
            override fun onFileEditRequested(file: FileInfo) = Unit
            override fun onFileCaptured(file: FileInfo) { captured += file }
            override fun onFilesSelected(files: List<FileInfo>, event: String, replaceOldSelection: Boolean, capturedFromCamera: Boolean) = Unit
            override fun onDismissed() { dismissed++ }
        }
        // The SYSTEM backend starts the camera as an activity for result, which the shadow then
        // records.
        val camera = AttachmentChooserFactory(ChooserConfig.CameraBackend.SYSTEM).createChooser(activity, handler)
        // Clicking the camera button goes through the launcher. This launcher forwards openCamera
        // to the chooser built above.
        handler.setLauncher(object : AttachLauncher {
            override fun openCamera(captureConfig: CaptureConfig) = camera.launchCamera(captureConfig)
            override fun openSystemPicker(mimeTypes: Array<String>, multiple: Boolean, source: String) = Unit
            override fun openGallery() = Unit
        })
        // The handler chooses photo capture from the clicked view's id, so a bare View carrying
        // that id is enough.
        val photoButton = View(activity).apply { id = ChooserIds.photoMode }

        handler.onCameraButtonClicked(photoButton)
        // Taking the started request removes it from the shadow, so the second click below is read
        // fresh.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(camera.requestCode, request.requestCode)
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.action)
        // The output uri lent to the camera belongs to the file provider's authority.
        val output = request.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals(AttachmentsFileProvider.AUTHORITY, output.authority)
        // The camera app writes the photo through the lent uri.
        val photo = files.fileFor(output)
        // A 4 by 3 JPEG is written, so the captured file's width and height can be checked as 4
        // and 3.
        photo.outputStream().use { Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The chooser hands the result on with the capture's type.
        camera.onActivityResult(Activity.RESULT_OK, null, "image/jpeg")

        val file = captured.single()
        // The captured FileInfo points to the photo as a file uri, with its name, byte length, the
        // type passed in, and the bitmap's 4 by 3 size.
        assertEquals(listOf<Any?>(Uri.fromFile(photo), photo.name, photo.length(), "image/jpeg", 4, 3), listOf(file.uri, file.name, file.size, file.mimeType, file.width, file.height))

        handler.onCameraButtonClicked(photoButton)
        // The second click lends a new output file, read through its own uri.
        val cancelled = files.fileFor(shadowOf(activity).nextStartedActivityForResult.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!)
        camera.onActivityResult(Activity.RESULT_CANCELED, null, "image/jpeg")
        // A cancelled capture deletes the file it lent.
        assertFalse(cancelled.exists())
        assertEquals(1, dismissed)
        // The cancel adds no captured file and dismisses exactly once.
        assertEquals(1, captured.size)
    }
}
