/*
 * Calls the phone-call channel before and after CALL_PHONE is granted. It checks the status
 * strings returned and whether a call activity was started.
 */
package plugins

import android.Manifest
import android.content.Intent
import host.Dart.Reply
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.PhoneCallPlugin

/** Job 43, yx_phone_call: a call is placed only with CALL_PHONE; without it Dart gets the status. */
@RunWith(RobolectricTestRunner::class)
class PhoneCallTest {
    @Test
    fun callsOnlyWithThePermission() {
        val app = RuntimeEnvironment.getApplication()
        val dart = AppEngine.dart { PhoneCallPlugin() }
        // A callNumber without a number argument is rejected with the invalid_argument error code.
        assertEquals("invalid_argument", (dart.call("yx_phone_call", "callNumber", emptyMap<String, Any>()) as Reply.Error).code)

        assertEquals(Reply.Success("PERMISSION_DENIED_PREVIOUSLY"), dart.call("yx_phone_call", "callNumber", mapOf("number" to "+70000000000")))
        // Without the permission, the call is refused with a status and no activity is started.
        assertNull(shadowOf(app).nextStartedActivity)

        start.SystemPermissions.grant(Manifest.permission.CALL_PHONE)
        assertEquals(Reply.Success("HAS_PERMISSION"), dart.call("yx_phone_call", "getPermissionStatus"))
        assertEquals(Reply.Success("HAS_PERMISSION"), dart.call("yx_phone_call", "callNumber", mapOf("number" to "+70000000000")))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, started.action)
        // schemeSpecificPart is the URI minus its scheme, here the dialled number.
        assertEquals("+70000000000", started.data?.schemeSpecificPart)
        // hangUp is not implemented by the plugin.
        assertTrue(dart.call("yx_phone_call", "hangUp") == Reply.NotImplemented)
    }
}
