/*
 * Drives the system attachments chooser in a Robolectric ComponentActivity. The controller gets a
 * launcher lambda that records each (intent, request code) instead of starting an activity. After
 * the sheet is shown, the main looper is idled so its UI work runs; a button is clicked, and the
 * recorded intent is checked. Results are then fed back through onActivityResult.
 */
package messaging

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.activity.ComponentActivity
import com.yandex.alicekit.core.permissions.PermissionManager
import com.yandex.messaging.attachments.AttachmentsFileTypes
import com.yandex.messaging.attachments.AttachmentsResult
import com.yandex.messaging.attachments.SystemAttachmentsController
import com.yandex.messaging.attachments.SystemAttachmentsSelectionUi
import com.yandex.messaging.files.ImageFileInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AttachmentsShowData
import unnamed.CoroutineDispatchers
import unnamed.CoroutineScopeFactory

/**
 * The system attachments chooser (no plugin): a sheet offers photo, video, gallery and cancel; the
 * gallery opens the system picker, and the picked file comes back as one attachment.
 */
@RunWith(RobolectricTestRunner::class)
class SystemAttachmentsTest {
    @Test
    fun theGalleryPickComesBackAsOneAttachment() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val ui = SystemAttachmentsSelectionUi(activity)
        val controller = SystemAttachmentsController(
            activity, CoroutineScopeFactory(CoroutineDispatchers()), { ui }, PermissionManager(activity),
        )
        val started = mutableListOf<Pair<Intent, Int>>()
        // The lambda stands in for starting an activity, so the test can read both the intent and
        // its request code.
        controller.showAttachmentsChooser(AttachmentsShowData(AttachmentsFileTypes.IMAGES)) { intent, code -> started += intent to code }
        // Showing the sheet is posted to the main looper, so it must be idled before the buttons
        // are checked or clicked.
        shadowOf(Looper.getMainLooper()).idle()
        // Images only: no video capture.
        assertEquals(View.GONE, ui.captureVideoButton.visibility)
        ui.openGalleryButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // single() fails unless the click launched exactly one intent.
        val (intent, code) = started.single()
        assertEquals(Intent.ACTION_PICK, intent.action)
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, intent.data)

        val file = java.io.File(activity.cacheDir, "photo.jpg").apply { writeBytes(ByteArray(4)) }
        val picked = Uri.fromFile(file)
        // A result with any other request code gives Empty, even when it is OK and carries data.
        assertEquals(AttachmentsResult.Empty, controller.onActivityResult(code + 1, Activity.RESULT_OK, Intent().setData(picked)))
        // With the right code, a cancelled result also gives Empty.
        assertEquals(AttachmentsResult.Empty, controller.onActivityResult(code, Activity.RESULT_CANCELED, null))
        // Only the matching code with RESULT_OK and data yields one attachment, built from the
        // picked uri's string.
        assertEquals(
            AttachmentsResult.Single(false, ImageFileInfo.fromUri(picked.toString())),
            controller.onActivityResult(code, Activity.RESULT_OK, Intent().setData(picked)),
        )
    }

    @Test
    fun aCancelledPhotoCaptureDropsItsEmptyEntry() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Camera permission is granted up front, so taking a photo goes straight to the capture
        // intent.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        val ui = SystemAttachmentsSelectionUi(activity)
        val controller = SystemAttachmentsController(
            activity, CoroutineScopeFactory(CoroutineDispatchers()), { ui }, PermissionManager(activity),
        )
        val started = mutableListOf<Pair<Intent, Int>>()
        controller.showAttachmentsChooser(AttachmentsShowData(AttachmentsFileTypes.ALL)) { intent, code -> started += intent to code }
        shadowOf(Looper.getMainLooper()).idle()
        ui.takePhotoButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val (intent, code) = started.single()
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, intent.action)
        @Suppress("DEPRECATION")
        val output = intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals(AttachmentsResult.Empty, controller.onActivityResult(code, Activity.RESULT_CANCELED, null))
        // Cancelling deletes that prepared output entry from the content resolver, and it is the
        // only uri deleted.
        assertEquals(listOf(output), shadowOf(activity.contentResolver).deletedUris)
        // A later result without data has no capture left to return.
        assertEquals(AttachmentsResult.Empty, controller.onActivityResult(code, Activity.RESULT_OK, null))
    }
}
