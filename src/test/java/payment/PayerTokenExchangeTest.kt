package payment

import android.app.Activity
import android.content.Intent
import com.yandex.passport.api.PassportApiFacade
import com.yandex.passport.internal.PassportInitialization
import com.yandex.payment.sdk.core.data.Payer
import com.yandex.payment.sdk.core.utils.BackendAuthorizationServiceImpl
import com.yandex.payment.sdk.core.utils.PassportUtils
import com.yandex.xplat.eventus.common.EventusEvent
import com.yandex.xplat.common.YSError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import passport.PassportApp
import passportbackend.PassportBackendStandIn
import unnamed.PaymentEventReporter
import unnamed.Promise

/**
 * P18: the payer's token through passport. The SDK finds its passport adapter, reads the signed-in
 * uid from passport's login result, and asks passport for the payer's token with the SDK's own
 * (encoded) client keys; an account passport does not hold is refused.
 */
@RunWith(RobolectricTestRunner::class)
class PayerTokenExchangeTest {
    @Test
    fun p18PayerTokenComesFromPassport() {
        val adapter = PassportUtils.getPassportAdapter()
        assertNotNull(adapter)
        val login = Intent()
            .putExtra("passport-login-result-environment", 1)
            .putExtra("passport-login-result-uid", 4242L)
        assertEquals(4242L, PassportUtils.extractUid(adapter!!, 38215, Activity.RESULT_OK, login))
        assertNull(PassportUtils.extractUid(adapter, 38215, Activity.RESULT_CANCELED, login))

        var error: YSError? = null
        PassportUtils.exchangeOauthToken(RuntimeEnvironment.getApplication(), adapter, "4242", true)
            .then({ }, { error = it })
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNotNull(error)
        assertEquals("Account with uid 4242 not found", error!!.message)
    }

    /**
     * P18, the headless API's payer authorization: when the backend refuses the exchanged token (401), the SDK drops it
     * through the passport adapter; passport forgets and revokes it, so the next exchange brings a new token.
     */
    @Test
    fun p18ADroppedPayerTokenIsRevokedAndReplaced() {
        PassportApp().use { app ->
            app.backend.addAccount(PassportBackendStandIn.Account(uid = 4343, login = "payer", password = "secret"))
            app.initialize()
            PassportInitialization.core(app.activity).loginController.loginByPassword(PassportApiFacade.TESTING, "payer", "secret")
            val reporter = object : PaymentEventReporter {
                override fun trackEvent(event: EventusEvent) = Unit
                override fun <T> traceExecution(event: EventusEvent, promise: Promise<T>): Promise<T> = promise
            }
            val payer = Payer("payer-oauth", null, null, "4343", null, null)
            val authorization = BackendAuthorizationServiceImpl(app.activity, payer, true, true, reporter)
            fun token(): String {
                var value: String? = null
                authorization.resolveAuthorization().then({ value = it!!.oauthToken }, { throw AssertionError(it.message) })
                return value!!
            }

            val first = token()
            var dropped: Boolean? = null
            authorization.dropCurrentToken().then({ dropped = it }, { throw AssertionError(it.message) })
            assertEquals(true, dropped)
            assertFalse(app.backend.isClientTokenValid(first))
            val second = token()
            assertNotEquals(first, second)
            assertTrue(app.backend.isClientTokenValid(second))
        }
    }
}
