package payment

import android.net.Uri
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentPollingResult
import com.yandex.payment.sdk.ui.payment.common.ContinuePaymentViewModel
import com.yango.driver.beta.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.PaymentCallback
import unnamed.PaymentPollingHolder
import unnamed.StateRenderer
import unnamed.ThreeDsDelegateProxy

/**
 * The continue screen's model over a started payment: it follows a polling in flight (the issuer's
 * page asked for before it opened is replayed, the page's end closes it, a payment still processing
 * gets its own text), and it refuses a payment that never started.
 */
@RunWith(RobolectricTestRunner::class)
class ContinuePaymentRulesTest {
    private val ignore = object : PaymentCallback<PaymentPollingResult, PaymentKitError> {
        override fun onSuccess(value: PaymentPollingResult) = Unit
        override fun onError(error: PaymentKitError) = Unit
    }

    @Test
    fun aPollingInFlightIsFollowedToItsEnd() {
        val proxy = ThreeDsDelegateProxy()
        val holder = PaymentPollingHolder()
        val end = holder.attach(ignore)
        proxy.onUrl(Uri.parse("http://127.0.0.1/3ds"))

        val model = ContinuePaymentViewModel(proxy, holder)
        assertSame(ContinuePaymentViewModel.ViewState.InitialState, model.getState().value)
        assertTrue(model.getResult().value is StateRenderer.State.UriState)

        proxy.onFinished()
        assertSame(StateRenderer.State.EmptyState, model.getResult().value)
        end.onSuccess(PaymentPollingResult.WAIT_FOR_PROCESSING)
        val state = model.getState().value as ContinuePaymentViewModel.ViewState.ResourceErrorState
        assertEquals(R.string.paymentsdk_processing_text, state.textResId)
    }

    @Test(expected = IllegalStateException::class)
    fun aPaymentThatNeverStartedIsRefused() {
        ContinuePaymentViewModel(ThreeDsDelegateProxy(), PaymentPollingHolder())
    }
}
