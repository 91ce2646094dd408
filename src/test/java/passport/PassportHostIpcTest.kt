package passport

import android.os.Parcel
import com.yandex.passport.api.PassportApiFactory
import com.yandex.passport.api.PushPlatform
import com.yandex.passport.internal.provider.communication.HostResponse
import com.yandex.passport.internal.provider.communication.IPCCommand
import com.yandex.passport.internal.provider.communication.PerformerProviderHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
}
