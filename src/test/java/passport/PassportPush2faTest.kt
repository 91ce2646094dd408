package passport

import com.yandex.passport.api.PassportApiFacade
import com.yandex.passport.api.exception.PassportAccountNotFoundException
import com.yandex.passport.internal.PassportInitialization
import com.yandex.passport.internal.methods.GetPushCodeFactory
import com.yandex.passport.internal.methods.Method
import com.yandex.passport.internal.methods.PushDataKey
import com.yandex.passport.internal.push.PushPayload
import com.yandex.passport.api.PushPlatform
import com.yandex.passport.internal.provider.communication.HostCommunicationService
import com.yandex.passport.internal.provider.communication.PushTokenSourceFactory
import host.Dart
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import passportbackend.PassportBackendStandIn

/**
 * A26 push 2FA: a passport push names an account and a sign-in track waiting for its confirmation;
 * `Method.GetPushCode` (its payload crossing as a bundle) asks the backend for the code to show.
 */
@RunWith(RobolectricTestRunner::class)
class PassportPush2faTest {
    private val app = PassportApp()

    @After
    fun tearDown() = app.close()

    @Test
    fun aPushTrackGivesTheCodeAndAnUnknownAccountIsRefused() {
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 42, login = "driver", password = "secret"))
        app.initialize()
        val core = PassportInitialization.core(app.activity)
        core.loginController.loginByPassword(PassportApiFacade.TESTING, "driver", "secret")
        app.backend.pushTracks["track-1"] = 42

        val parcel = android.os.Parcel.obtain()
        parcel.writeBundle(Method.GetPushCode(PushPayload(42, "2fa_code", "track-1")).toBundle())
        parcel.setDataPosition(0)
        val received = GetPushCodeFactory(parcel.readBundle(javaClass.classLoader)!!)
        val code = core.methodPerformDispatcher.execute(received).getOrThrow()
        assertTrue(code!!.matches(Regex("[0-9]{6}")))

        val unknown = core.methodPerformDispatcher.execute(Method.GetPushCode(PushPayload(7, "2fa_code", "track-1")))
        assertTrue(unknown.exceptionOrNull() is PassportAccountNotFoundException)
        // A push without a track asks the backend nothing.
        assertEquals(null, core.methodPerformDispatcher.execute(Method.GetPushCode(PushPayload(42, "2fa_code", null))).getOrThrow())
    }

    /** The saved push payload on the bus: none is kept before a push comes, so none is answered or deleted. */
    @Test
    fun noSavedPayloadIsAnsweredOrDeleted() {
        app.initialize()
        val bus = PassportInitialization.core(app.activity).methodPerformDispatcher
        assertNull(bus.execute(Method.GetSavedPushPayload).getOrThrow())
        assertFalse(bus.execute(Method.DeleteSavedPushPayload("token-1")).getOrThrow())
    }

    /** A push message on the bus: its payload is answered and kept until its own token deletes it. */
    @Test
    fun aPushMessageIsKeptUntilItsTokenDeletesIt() {
        app.initialize()
        val bus = PassportInitialization.core(app.activity).methodPerformDispatcher
        val payload = PushPayload(42, "2fa_code", "track-1", "token-1")
        val message = android.os.Bundle().apply { PushDataKey.write(this, payload) }
        assertEquals(payload, bus.execute(Method.OnPushMessageReceived(message)).getOrThrow())
        assertFalse(bus.execute(Method.DeleteSavedPushPayload("token-2")).getOrThrow())
        assertTrue(bus.execute(Method.DeleteSavedPushPayload("token-1")).getOrThrow())
        assertTrue(bus.execute(Method.OnPushMessageReceived(android.os.Bundle())).isFailure)
    }

    /** A push for a signed-in account with a sign-in track: the track's code is loaded and shown in the sign-in channel. */
    @Test
    fun aPushForAnAccountShowsItsCodeInANotification() {
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 42, login = "driver", password = "secret"))
        app.initialize()
        val core = PassportInitialization.core(app.activity)
        core.loginController.loginByPassword(PassportApiFacade.TESTING, "driver", "secret")
        app.backend.pushTracks["track-1"] = 42

        val message = android.os.Bundle().apply { PushDataKey.write(this, PushPayload(42, "2fa_code", "track-1", "token-1")) }
        core.methodPerformDispatcher.execute(Method.OnPushMessageReceived(message)).getOrThrow()

        val manager = app.activity.getSystemService(android.app.NotificationManager::class.java)
        val shown = org.robolectric.Shadows.shadowOf(manager).allNotifications.single()
        assertEquals("sign_in_notification_channel_id", shown.channelId)
        val text = shown.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString()
        assertTrue(text, text.matches(Regex("driver: your confirmation code is [0-9]{6}")))
    }

    /**
     * A new push token from the host: the signed-in account is subscribed on the backend with the token the host's
     * push service gives (the action queued to the registration service, the token asked over the host's IPC).
     */
    @Test
    fun aNewPushTokenSubscribesTheAccountWithTheHostsToken() {
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 42, login = "driver", password = "secret"))
        app.initialize()
        val application = app.activity.application
        val core = PassportInitialization.core(application)
        core.loginController.loginByPassword(PassportApiFacade.TESTING, "driver", "secret")
        core.methodPerformDispatcher.execute(Method.ProvidePushProviderSupportedPlatforms(listOf(PushPlatform.FCM))).getOrThrow()
        PushTokenSourceFactory.tokens[PushPlatform.FCM] = "fcm-token"
        try {
            core.methodPerformDispatcher.execute(Method.OnNewPushToken("fcm-token")).getOrThrow()
            var started: android.content.Intent? = null
            Dart.runUntil(15_000) { shadowOf(application).nextStartedService?.also { started = it } != null }
            Robolectric.buildService(HostCommunicationService::class.java, started!!).create().startCommand(0, 1)
            Dart.runUntil(15_000) { synchronized(app.backend) { app.backend.pushSubscribed.isNotEmpty() } }
            assertEquals(setOf("42:fcm-token"), synchronized(app.backend) { app.backend.pushSubscribed.toSet() })
        } finally {
            PushTokenSourceFactory.tokens.clear()
        }
    }
}
