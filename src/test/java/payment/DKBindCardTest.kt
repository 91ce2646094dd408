package payment

import android.net.Uri
import android.os.Looper
import com.yandex.div2.DivData
import com.yandex.payment.divkit.bind.BindType
import com.yandex.payment.divkit.bind.DKBindCardViewModel
import com.yandex.payment.sdk.core.data.CardValidationConfig
import com.yandex.payment.sdk.core.data.ConsoleLoggingMode
import com.yandex.payment.sdk.core.data.Merchant
import com.yandex.payment.sdk.core.data.MetricaInitMode
import com.yandex.payment.sdk.core.data.Payer
import com.yandex.payment.sdk.core.data.PaymentSdkEnvironment
import com.yandex.payment.sdk.ui.CardInput
import com.yandex.payment.sdk.ui.CardInputMode
import com.yandex.xplat.eventus.common.EventusEvent
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.DivDataLoader
import unnamed.DivParsingEnvironment
import unnamed.EventReporter3
import unnamed.PaymentBackendSettings
import unnamed.PaymentCallbacks
import unnamed.PaymentFacade
import unnamed.Promise
import unnamed.StateListener
import unnamed.ThreeDsDelegateProxy
import unnamed.create

/** The DivKit card screen's model, bind only with a saved card's id: the card is verified by the backend, no layout loads. */
@RunWith(RobolectricTestRunner::class)
class DKBindCardTest {
    private val reporter = object : EventReporter3 {
        override fun trackEvent(event: EventusEvent) = Unit
        override fun <T> traceExecution(event: EventusEvent, promise: Promise<T>): Promise<T> = promise
    }

    @Test
    fun aSavedCardIsVerifiedByItsId() {
        BillingBackendStandIn.start()
        BillingBackendStandIn.reset()
        PaymentBackendSettings.pollingIntervalMs = 50
        PaymentBackendSettings.pollingTimeoutMs = 15000
        val api = PaymentFacade.PaymentApiBuilder(RuntimeEnvironment.getApplication(), PaymentSdkEnvironment.LOCALTESTING, ConsoleLoggingMode.DISABLED, MetricaInitMode.NONE)
            .withPayer(Payer("oauth", "payer@example.com", null, "uid-1", null, null))
            .withMerchant(Merchant("merchant-1"))
            .withCallbacks(object : PaymentCallbacks {
                override fun show3ds(url: Uri) = Unit
                override fun hide3ds() = Unit
            })
            .build()
        val layouts = mutableListOf<Boolean>()
        val loader = object : DivDataLoader {
            override suspend fun loadDivData(isPaymentContext: Boolean, parsingEnvironment: DivParsingEnvironment): DivData {
                layouts += isPaymentContext
                error("no layout in this flow")
            }
        }
        val form = create(0).createCardInput(RuntimeEnvironment.getApplication(), CardInputMode.BindOnly, CardValidationConfig(), null, reporter, false) as CardInput
        val model = DKBindCardViewModel(loader, reporter, api)

        model.bindCard(true, BindType.OnlyBind("card-1", null, false), ThreeDsDelegateProxy(), form, null)
        val result = model.getVerifyResultStateLive()
        assertSame(StateListener.SdkState.Idle, result.value)
        BillingBackendStandIn.markPaid("verify-card-1")
        val end = System.currentTimeMillis() + 15000
        while (result.value === StateListener.SdkState.Idle && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        assertEquals("card-1", (result.value as StateListener.SdkState.CardBound).card.cardId)
        assertEquals(emptyList<Boolean>(), layouts)
    }
}
