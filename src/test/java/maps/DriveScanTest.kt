/*
 * Drives the scan activity under Robolectric, step by step. Each test builds an intent with a
 * launcher, starts the activity with the camera permission already granted, and then taps its
 * buttons. Gallery pictures are fed in through the shadow content resolver. The helpers keep one
 * order: click idles the main looper both before and after the tap, and pickAndConfirm expects the
 * gallery tap to start a GET_CONTENT request that it answers with a registered URI. Results are
 * read back from the shadow activity and parsed by the launcher that built the intent. The last
 * test runs the grabber and the launcher's upload without any activity.
 */
package maps

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.yandex.mobile.drive.scan.ScanMode
import com.yandex.mobile.drive.scan.ScanReason
import com.yandex.mobile.drive.scan.ScanTexts
import com.yandex.mobile.drive.scan.ui.ScanActivity
import com.yango.driver.beta.R
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import com.yandex.mobile.drive.scan.service.Grabber
import com.yandex.mobile.drive.scan.service.VideoTask
import kotlinx.coroutines.runBlocking
import unnamed.DriveScanLauncher

/** D4: the scan screen started with the launcher's intent (the activity is in the manifest). */
@RunWith(RobolectricTestRunner::class)
class DriveScanTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Shared by most tests; d4_licenseScanFinishesWithItsPhoto also uses it to parse the result
     * extras of the intent it created.
     */
    private val launcher = DriveScanLauncher(ScanTexts(app, null, null), true, false)

    /**
     * Modes become the activity's steps in the order given. The permission is granted first
     * because setup() runs the activity through create, start and resume in one go.
     */
    private fun start(vararg modes: ScanMode, launcher: DriveScanLauncher = this.launcher): ScanActivity {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val intent = launcher.createIntent(app, ScanReason.Registration, modes.toList())
        return Robolectric.buildActivity(ScanActivity::class.java, intent).setup().get()
    }

    /**
     * The tests compare this text with English labels, so they depend on the default resources.
     */
    private fun ScanActivity.title() = requireViewById<TextView>(R.id.scan_title).text.toString()

    /**
     * Idling for a second before the tap lets delayed main-looper work run. Idling after it runs
     * whatever the click posted, so the view state is settled before the next assertion.
     */
    private fun ScanActivity.click(id: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        requireViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Picks a plain picture in the gallery and confirms it. */
    private fun ScanActivity.pickAndConfirm() {
        click(R.id.scan_gallery)
        // This request is taken off the shadow's queue, so each call sees its own request. If the
        // gallery tap started nothing, it is null and the next line throws.
        val request = shadowOf(this).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        // A uniform grey picture with no features; the selfie test relies on it holding no face.
        val picture = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
        val bytes = ByteArrayOutputStream().also { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        // The nanoTime suffix makes a fresh URI for each pick. The registered stream can be read
        // only once, so a second pick in the same test needs its own.
        val uri = Uri.parse("content://gallery/photo${System.nanoTime()}.png")
        shadowOf(contentResolver).registerInputStream(uri, ByteArrayInputStream(bytes))
        // Delivers the picked URI as the gallery's OK result. The image view turning visible shows
        // the picture was loaded.
        shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        assertEquals(View.VISIBLE, requireViewById<View>(R.id.scan_image).visibility)
        // Confirming accepts the shown picture. This either moves to the next step or finishes
        // when it was the last one.
        click(R.id.scan_confirm_panel)
    }

    @Test
    fun d4_licenseScanFinishesWithItsPhoto() {
        val activity = start(ScanMode.DriverLicense(ScanMode.DriverLicense.LicenseSide.Front, false))
        assertEquals("Driver's license, front", activity.title())
        // The camera stand-in gives no frame: the shutter takes nothing.
        activity.click(R.id.scan_shutter)
        // The image view stays hidden, so tapping the shutter took no photo.
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.scan_image).visibility)

        // With a single step, confirming its picture ends the activity with RESULT_OK and one
        // photo whose file is not empty.
        activity.pickAndConfirm()
        assertTrue(activity.isFinishing)
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        val photos = launcher.parseResults(result.resultIntent.extras!!)
        assertEquals(1, photos.size)
        assertTrue(File(photos[0].photoPath).length() > 0)
    }

    @Test
    fun d4_selfieWithoutFaceIsRefusedAndBackStepsToTheDocument() {
        // Two steps: the back of the license, then the selfie, so confirming the first moves the
        // title to Selfie.
        val activity = start(
            ScanMode.DriverLicense(ScanMode.DriverLicense.LicenseSide.Back, false),
            ScanMode.Selfie(null, false),
        )
        activity.pickAndConfirm()
        assertEquals("Selfie", activity.title())

        // A grey picture has no face: the selfie check refuses it with the alert, and the step stays.
        activity.pickAndConfirm()
        val alert = ShadowAlertDialog.getLatestAlertDialog()
        assertNotNull(alert)
        assertEquals(app.getString(R.string.no_face_selfie_alert_subtitle), shadowOf(alert).message.toString())
        // Dismissing and idling lets the dialog's handlers run before the title is checked again.
        alert.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Selfie", activity.title())
        assertTrue(!activity.isFinishing)

        // Close steps back one step. Tapped on the first step, it finishes with RESULT_CANCELED.
        activity.click(R.id.scan_close)
        assertEquals("Driver's license, back", activity.title())
        activity.click(R.id.scan_close)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun d4_flutterVideoScanKeepsNoPhotoWithoutItsVideo() {
        // With the video upload on, a photo is kept only with its video; the camera stand-in records none.
        val activity = start(
            ScanMode.Passport(ScanMode.Passport.PassportPage.Bio, false),
            launcher = DriveScanLauncher(ScanTexts(app, null, null), false, true),
        )
        // Here the launcher's two flags are swapped. Confirming the only step neither finishes nor
        // moves on, so the title stays on the passport page.
        activity.pickAndConfirm()
        assertEquals("Passport, photo page", activity.title())
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun d4_scanStartedWithoutStepsIsCancelled() {
        // As the start command's `start com.yandex.mobile.drive.scan.ui.ScanActivity` does: no steps given.
        val activity = Robolectric.buildActivity(ScanActivity::class.java, Intent(app, ScanActivity::class.java)).setup().get()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun d4_uploadWithoutTheServerKeepsThePendingVideo() {
        // The support server is not reachable (stand-in answers Offline): the upload fails and the video stays.
        val video = File(app.cacheDir, "scan_video.mp4").apply { writeText("video") }
        Grabber.EnabledLocal.grab(VideoTask.TimedFileTask(video, 3000), 10_000)
        // The launcher's upload reports failure with false.
        assertEquals(false, runBlocking { launcher.upload() })
        var pending = 0
        // Walks the grabber's pending files and counts the video's path. One hit shows the failed
        // upload left the video queued.
        runBlocking { Grabber.EnabledLocal.upload { path, _ -> if (path == video.path) pending++; true } }
        assertEquals(1, pending)
    }
}
