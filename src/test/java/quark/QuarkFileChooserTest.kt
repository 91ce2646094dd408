/*
 * Runs the web chat file chooser in a Robolectric activity and checks that it returns the image
 * uri. A launch before initialize fails with LauncherNotInitialized. The launcher is then bound to
 * an activity that has been created but not yet started. A main-dispatcher coroutine suspends
 * inside launchFileChooser, and the main looper is idled so the chooser dialog appears. The test
 * clicks the gallery row and feeds a result to the pick intent it started. A second idle lets the
 * suspended call resume with the picked uri.
 */
package quark

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.yandex.quark.contracts.web.filechooser.FileChooserError
import com.yandex.quark.contracts.web.filechooser.FileChooserLauncher
import com.yandex.quark.utils.Result
import com.yandex.quark.webchat.R
import com.yandex.quark.webchat.filechooser.webChatFileChooserLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Q11: the web chat's file chooser sheet (camera, gallery, files) hands the page the picked file's uri. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class QuarkFileChooserTest {

    @Test
    fun q11GalleryChoiceFromTheSheetComesBackAsTheImageUri() {
        // The suffix-to-uri lambda is not what this test checks: the final assertion expects the
        // uri from the pick result.
        val launcher = FileChooserLauncher.webChatFileChooserLauncher { suffix -> Uri.parse("content://app/photo$suffix") }
        // Before an activity has set it up, a launch is refused.
        assertEquals(
            Result.Failure(FileChooserError.LauncherNotInitialized),
            runBlocking { launcher.launchFileChooser(arrayOf("image/*")) },
        )

        // Registration comes before the activity starts, as the real registry demands.
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        val activity = controller.get()
        launcher.initialize(activity)
        controller.start().postCreate(null).resume().visible()
        // This stays null unless the suspended call resumes, so a launch that never completes
        // fails the last assertion with null.
        var result: Result<Uri, FileChooserError>? = null
        // Main.immediate starts the call at once on the test thread and runs it until its first
        // suspension, so the chooser request is queued before the idle below.
        CoroutineScope(Dispatchers.Main.immediate).launch { result = launcher.launchFileChooser(arrayOf("image/*")) }
        // Idling runs the queued main-looper work, which includes showing the chooser dialog that
        // the next line reads.
        shadowOf(Looper.getMainLooper()).idle()

        // The !! fails the test if the latest dialog has no gallery row.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.choose_from_gallery)!!.performClick()
        // This is the intent that the gallery choice started for a result; its action must be
        // ACTION_PICK.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, started.intent.action)
        val picked = Uri.parse("content://media/images/7")
        // RESULT_OK with the picked uri as the intent data plays the gallery's answer back through
        // the activity.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(picked))
        // The second idle lets the resumed coroutine run and assign result before the check.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Result.Success(picked), result)
    }
}
