/*
 * Sends permission requests from the SDK launcher to the system prompt and back as a list of
 * PermissionGrant. The launcher must be registered on an activity that is created but not started,
 * and its callback must be set with put before launchPermissionRequest. The request is recorded by
 * the activity shadow. The test then answers it through activity.onRequestPermissionsResult, and
 * the grants reach the callback with each permission string mapped to a permission kind, in
 * request order. If no activity was registered, the launcher answers at once with every permission
 * denied.
 */
package quark

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import com.yandex.quark.permission.impl.launcher.PermissionRequestLauncherImpl
import com.yandex.quark.permission.kinds.AccessCoarseLocationPermission
import com.yandex.quark.permission.kinds.RecordAudioPermission
import com.yandex.quark.permission.kinds.UndefinedAndroidPermission
import com.yandex.quark.permissions.PermissionGrant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Q11: the SDK's permission request goes to the system prompt through the activity and comes back as grants. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class QuarkPermissionTest {

    @Test
    fun q11RequestGoesThroughTheActivityAndComesBackAsGrants() {
        // Registration comes before the activity starts, as the real registry demands.
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        val activity = controller.get()
        val launcher = PermissionRequestLauncherImpl()
        // Registration ties the launcher to the activity's result registry and has to happen
        // between create and start.
        launcher.registerForActivityResult(activity)
        controller.start().postCreate(null).resume().visible()
        var grants: List<PermissionGrant>? = null
        // put installs the callback that receives the grants. It is set before the launch so the
        // answer has somewhere to go.
        launcher.put { grants = it }

        launcher.launchPermissionRequest(arrayOf(Manifest.permission.RECORD_AUDIO))
        // The shadow keeps the request code and permissions of the last requestPermissions call
        // the activity made.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
        // Calling onRequestPermissionsResult directly plays the system prompt's answer. The
        // request code must match so the registry routes the result to this launcher.
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED)
        )
        // There is no looper idle before this check, so the grants arrive within
        // onRequestPermissionsResult. RECORD_AUDIO maps to RecordAudioPermission.
        assertEquals(listOf(PermissionGrant(RecordAudioPermission, isGranted = true)), grants)
    }

    @Test
    fun q11CoarseLocationAndUnlistedPermissionsComeBackAsGrants() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        val activity = controller.get()
        val launcher = PermissionRequestLauncherImpl()
        launcher.registerForActivityResult(activity)
        controller.start().postCreate(null).resume().visible()
        var grants: List<PermissionGrant>? = null
        launcher.put { grants = it }

        // The result array below has one entry per permission, in the same order as requested.
        launcher.launchPermissionRequest(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA))
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED)
        )
        // Coarse location has its own kind. CAMERA has none in this mapping, so it comes back
        // wrapped as UndefinedAndroidPermission with its string.
        assertEquals(
            listOf(
                PermissionGrant(AccessCoarseLocationPermission, isGranted = true),
                PermissionGrant(UndefinedAndroidPermission(Manifest.permission.CAMERA), isGranted = true),
            ),
            grants
        )
    }

    @Test
    fun q11RequestBeforeAnActivityIsRegisteredIsAnsweredAsDenied() {
        val launcher = PermissionRequestLauncherImpl()
        var grants: List<PermissionGrant>? = null
        launcher.put { grants = it }
        // Without a registered activity there is no prompt, and the callback is called at once
        // with isGranted false for the permission.
        launcher.launchPermissionRequest(arrayOf(Manifest.permission.RECORD_AUDIO))
        assertEquals(listOf(PermissionGrant(RecordAudioPermission, isGranted = false)), grants)
    }
}
