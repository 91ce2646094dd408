/*
 * Drives CallPermissionLogic with a real PermissionManager on a resumed Robolectric activity. The
 * system dialog is simulated: the shadow's last permission request is read, and an answer goes
 * straight into PermissionManager.onRequestPermissionsResult. The listener turns each callback
 * into a string in events, so each test compares the full ordered list. Every test calls
 * subscribeToResults before any answer arrives. The third test also cancels before requesting.
 */
package messaging

import android.app.Activity
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Looper
import com.yandex.alicekit.core.permissions.PermissionManager
import com.yandex.messaging.internal.entities.message.calls.CallParams
import com.yandex.messaging.internal.entities.message.calls.CallType
import com.yandex.messaging.ui.calls.CallPermissionLogic
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** A2's permission rules: what a call asks for, and what a grant, a blocked denial and a stale result lead to. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CallPermissionsTest {
    /**
     * setup() takes the activity through create, start and resume, so it can both request
     * permissions and show dialogs.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val events = ArrayList<String>()
    private val permissionManager = PermissionManager(activity)
    /**
     * onCallAllowed records the call type, so "allowed AUDIO" shows which params reached the
     * listener.
     */
    private val logic = CallPermissionLogic(activity, permissionManager, object : CallPermissionLogic.Listener {
        override fun onCallAllowed(callParams: CallParams) { events += "allowed ${callParams.callType}" }
        override fun onPermissionDenied() { events += "denied" }
        override fun onEnableCameraGranted() { events += "camera" }
    })

    /** Starts an audio call request and answers it as the system would, for every permission asked. */
    private fun answerAudioCall(result: Int): Int {
        logic.requestCallPermissions(CallParams(CallType.AUDIO))
        // The shadow keeps the request code and permission names from the most recent
        // requestPermissions call. That is the request just made by requestCallPermissions.
        val request = shadowOf(activity).lastRequestedPermission
        permissionManager.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions, start.SystemPermissions.answer(request.requestedPermissions, result),
        )
        // Listener callbacks and dialogs may be posted to the main looper, so it is drained before
        // any assertion.
        shadowOf(Looper.getMainLooper()).idle()
        return request.requestCode
    }

    @Test
    fun grantedAudioCallStarts() {
        logic.subscribeToResults()
        answerAudioCall(PackageManager.PERMISSION_GRANTED)
        // An audio call asks for the microphone only, never the camera.
        assertTrue("android.permission.RECORD_AUDIO" in shadowOf(activity).lastRequestedPermission.requestedPermissions)
        assertFalse("android.permission.CAMERA" in shadowOf(activity).lastRequestedPermission.requestedPermissions)
        assertEquals(listOf("allowed AUDIO"), events)
    }

    @Test
    fun blockedDenialShowsTheRationaleAndCancelReportsDenied() {
        logic.subscribeToResults()
        // A denied answer does not report "denied" at once. It opens the rationale dialog, and the
        // denial is reported only when that dialog is cancelled.
        answerAudioCall(PackageManager.PERMISSION_DENIED)
        assertTrue(logic.isPermissionDialogShown())
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The negative button is the dialog's cancel. Clicking it must both report the denial and
        // close the dialog.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("denied"), events)
        assertFalse(logic.isPermissionDialogShown())
    }

    @Test
    fun resultAfterCancelledRequestsIsIgnored() {
        logic.subscribeToResults()
        // Cancelling before the request means the later grant produces no event at all, not even
        // "allowed".
        logic.cancelPermissionRequests()
        answerAudioCall(PackageManager.PERMISSION_GRANTED)
        assertEquals(emptyList<String>(), events)
    }
}
