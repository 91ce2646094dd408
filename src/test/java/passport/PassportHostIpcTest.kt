package passport

import android.os.Parcel
import com.yandex.passport.api.PassportApiFactory
import com.yandex.passport.api.PushPlatform
import com.yandex.passport.internal.provider.communication.HostResponse
import com.yandex.passport.internal.provider.communication.IPCCommand
import com.yandex.passport.internal.provider.communication.PerformerProviderHolder
import kotlinx.coroutines.runBlocking
import android.content.Intent
import com.yandex.passport.internal.PassportInitialization
import com.yandex.passport.internal.methods.Method
import com.yandex.passport.internal.provider.communication.HostCommunicationService
import com.yandex.passport.internal.provider.communication.PushTokenSourceFactory
import host.Dart
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A26: the host side answers the passport process's push-token command; the answer crosses a
 * parcel as the IPC message would.
 */
@RunWith(RobolectricTestRunner::class)
class PassportHostIpcTest {
    @Test
    fun pushTokenCommandIsAnswered() {
        PassportApiFactory.createApi(RuntimeEnvironment.getApplication())
        val performer = PerformerProviderHolder.provider!!.providePushTokenPerformer()
        val message = runBlocking { performer.performMethod(IPCCommand.PushTokenCommand(PushPlatform.FCM)) }

        val parcel = Parcel.obtain()
        parcel.writeBundle(message.obj as android.os.Bundle)
        parcel.setDataPosition(0)
        val received = parcel.readBundle(javaClass.classLoader)!!
        parcel.recycle()

        // No push service runs here, so the host has no token for the platform.
        assertEquals(HostResponse.PushTokenResponse(null), HostResponse.fromBundle(received).getOrThrow())
    }

    /**
     * From the start: the passport side's token source (`IPCImpl`, bound as CoreServicesModule binds it) asks the host
     * app's `HostCommunicationService` for the token of a platform the host declared on the bus; the
     * host's answer comes back through the reply messenger. A platform not declared is not asked.
     */
    @Test
    fun thePassportSideGetsTheHostsTokenOverIpc() {
        // The app as it starts: Dart initializes the SDK through the bridge (the Java facade).
        PerformerProviderHolder.provider = null
        val app = PassportApp()
        app.initialize()
        val application = app.activity.application
        val core = PassportInitialization.core(application)
        core.methodPerformDispatcher.execute(Method.ProvidePushProviderSupportedPlatforms(listOf(PushPlatform.FCM))).getOrThrow()
        PushTokenSourceFactory.tokens[PushPlatform.FCM] = "fcm-token"
        try {
            fun fetchThroughHost(): Result<String?> {
                val answer = CoroutineScope(Dispatchers.IO).async { runCatching { core.pushTokenSource.fetchToken(PushPlatform.FCM) } }
                var started: Intent? = null
                Dart.runUntil(15_000) { shadowOf(application).nextStartedService?.also { started = it } != null }
                Robolectric.buildService(HostCommunicationService::class.java, started!!).create().startCommand(0, 1)
                Dart.runUntil(15_000) { answer.isCompleted }
                return runBlocking { answer.await() }
            }
            assertEquals("fcm-token", fetchThroughHost().getOrThrow())

            assertNull(runBlocking { core.pushTokenSource.fetchToken(PushPlatform.HMS) })
            assertNull(shadowOf(application).nextStartedService)

            // A host without its performer answers with an error, which the passport side raises.
            PerformerProviderHolder.provider = null
            assertTrue(fetchThroughHost().exceptionOrNull() is IllegalStateException)
        } finally {
            PushTokenSourceFactory.tokens.clear()
            app.close()
        }
    }
}
