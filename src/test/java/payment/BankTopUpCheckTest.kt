package payment

import com.yandex.payment.sdk.bank.CheckPaymentInfo
import com.yandex.payment.sdk.core.utils.YandexBankUtils
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * P17: the bank top-up check. With promotion on, the SDK finds the bank's adapter by class name and
 * asks it before paying from the bank card; the bank (its stand-in) wants a top-up first.
 */
@RunWith(RobolectricTestRunner::class)
class BankTopUpCheckTest {
    @Test
    fun p17BankCheckAsksForTopUp() = runBlocking {
        YandexBankUtils.initBank(RuntimeEnvironment.getApplication(), true, true, true, false)
        assertTrue(YandexBankUtils.isBankAvailable())
        val status = YandexBankUtils.checkPayment("card-1", BigDecimal("100.00"), "RUB").getOrThrow().status
        assertEquals(CheckPaymentInfo.Condition.TOPUP, (status as CheckPaymentInfo.Status.Conditional).condition)
        assertEquals(BigDecimal.ZERO, YandexBankUtils.getBalance()!!.getOrThrow().amount)
    }
}
