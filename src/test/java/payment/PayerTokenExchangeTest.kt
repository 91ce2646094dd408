package payment

import android.app.Activity
import android.content.Intent
import com.yandex.payment.sdk.core.utils.PassportUtils
import com.yandex.xplat.common.YSError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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
}
