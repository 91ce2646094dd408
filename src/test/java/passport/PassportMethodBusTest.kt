/*
 * Tests how a `Method.GetToken` call survives a trip through a `Parcel` as a `Bundle`, and how
 * `GetTokenFactory` rebuilds it on the receiving side. `throughParcel` imitates the crossing
 * between processes. The other tests check that a bundle with no uid is refused and that
 * `PerformerErrorMapper` turns a performer's failures into the SDK's exceptions.
 */
package passport

import android.os.Bundle
import android.os.Parcel
import com.yandex.passport.api.exception.PassportAccountNotFoundException
import com.yandex.passport.api.exception.PassportIOException
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.credentials.ClientCredentials
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.methods.GetTokenFactory
import com.yandex.passport.internal.methods.Method
import com.yandex.passport.internal.methods.performer.error.PerformerErrorMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException

/**
 * A23: a method call of the SDK's bus crosses processes as a bundle; the receiving side rebuilds
 * the same call from it. Failures of a performer reach the caller as the SDK's exceptions.
 */
@RunWith(RobolectricTestRunner::class)
class PassportMethodBusTest {
    /**
     * Marshals the bundle and reads it back, so any value that cannot be parcelled or rebuilt
     * fails here.
     */
    private fun throughParcel(bundle: Bundle): Bundle {
        val parcel = Parcel.obtain()
        parcel.writeBundle(bundle)
        // Writing leaves the position at the end, so it is reset to 0 before reading.
        parcel.setDataPosition(0)
        // The test's class loader lets the bundle unparcel the parcelable values it holds; the
        // parcel is recycled once it has been read.
        return parcel.readBundle(javaClass.classLoader)!!.also { parcel.recycle() }
    }

    @Test
    fun getTokenCallIsRebuiltFromItsBundle() {
        val uid = Uid.create(Environment.TESTING, 42)
        val sent = Method.GetToken(uid, ClientCredentials("enc-id", "enc-secret"))

        // The uid and credentials must come back equal to what was sent.
        val received = GetTokenFactory(throughParcel(sent.toBundle()))
        assertEquals(uid, received.uid)
        assertEquals(ClientCredentials("enc-id", "enc-secret"), received.clientCredentials)

        // Without credentials the call asks for the ones in the SDK's properties.
        assertNull(GetTokenFactory(throughParcel(Method.GetToken(uid, null).toBundle())).clientCredentials)
    }

    @Test
    fun callWithoutUidIsRefused() {
        // An empty bundle has no uid, and the factory throws `IllegalStateException` for it.
        val error = runCatching { GetTokenFactory(Bundle()) }.exceptionOrNull()
        assertTrue(error is IllegalStateException)
    }

    @Test
    fun performerFailuresBecomeSdkExceptions() {
        val mapper = PerformerErrorMapper()
        val notFound = PassportAccountNotFoundException(Uid.create(Environment.TESTING, 7))
        // An exception that is already the SDK's own comes back as the same instance.
        assertSame(notFound, mapper.map(notFound))
        assertTrue(mapper.map(IOException("offline")) is PassportIOException)
        val fallback = IllegalStateException("fallback")
        // Any other exception is replaced by the `failureThrowable` it is given, and that same
        // instance is returned.
        assertSame(fallback, mapper.map(RuntimeException("boom"), failureThrowable = fallback))
    }
}
