package payment

import com.yandex.payment.divkit.usecases.CheckTopUpUseCase
import com.yandex.payment.divkit.usecases.GetTopUpSumUseCase
import com.yandex.payment.divkit.usecases.TopUpState
import com.yandex.payment.sdk.bank.CheckPaymentInfo
import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.xplat.eventus.common.EventusEvent
import kotlinx.coroutines.Dispatchers
import unnamed.BankMoney
import unnamed.PaymentEventReporter
import unnamed.Promise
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

    @Test
    fun topUpIsAskedOnlyForTheBankCardAndOnlyForWhatItLacks() = runBlocking {
        YandexBankUtils.initBank(RuntimeEnvironment.getApplication(), true, true, true, false)
        val events = mutableListOf<String>()
        val reporter = object : PaymentEventReporter {
            override fun trackEvent(event: EventusEvent) { events += event.name }
            override fun <T> traceExecution(event: EventusEvent, promise: Promise<T>): Promise<T> = promise
        }
        val check = CheckTopUpUseCase(GetTopUpSumUseCase(reporter), reporter, Dispatchers.Unconfined)
        val cost = BankMoney(BigDecimal("100.00"), "RUB", "100 RUB")
        val bankCard = PaymentMethod.YandexBank("bank-1", true)
        fun money(amount: String) = BankMoney(BigDecimal(amount), "RUB", "$amount RUB")

        assertEquals(TopUpState.NoTopUp, check(cost, money("0"), PaymentMethod.Cash, true, true))
        // Judged locally: the card lacks 60.00; a balance that covers the cost (100.00, scale 2) asks for nothing.
        val lacking = check(cost, money("40.00"), bankCard, false, true) as TopUpState.TopUpRequired
        assertEquals(BigDecimal("60.00"), lacking.sumToTopUp.amount)
        assertEquals(TopUpState.NoTopUp, check(cost, money("100.00"), bankCard, false, true))
        assertEquals(listOf("PaymentSDK.top_up_required"), events)
        // Asked of the bank (its stand-in wants a top-up), the sum is what the card lacks.
        events.clear()
        val checked = check(cost, money("70.00"), bankCard, true, false) as TopUpState.TopUpRequired
        assertEquals(BigDecimal("30.00"), checked.sumToTopUp.amount)
        assertEquals(listOf("PaymentSDK.check_bank_payment", "PaymentSDK.check_bank_payment_success", "PaymentSDK.top_up_required"), events)
    }
}
