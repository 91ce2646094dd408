package unnamed

import com.yandex.payment.sdk.core.data.OrderInfo
import com.yandex.payment.sdk.core.data.Payer
import com.yandex.payment.sdk.core.data.PaymentToken
import com.yandex.xplat.common.resolve
import com.yandex.xplat.payment.sdk.BillingService
import com.yandex.xplat.payment.sdk.DiehardBackendApi
import com.yandex.xplat.payment.sdk.MobileBackendApi
import com.yandex.xplat.payment.sdk.PollingConfig
import com.yandex.xplat.payment.sdk.ShowSbpTokensFlag
import com.yandex.xplat.payment.sdk.TokenizationService

/**
 * Builds the objects of one payment (the SDK graph's per-payment subcomponent). Every call
 * constructs a new instance.
 */
internal class ProcessingModule {

    /**
     * The purchase token is the payer's token for this payment (no saved token). The order's
     * details are not sent: this billing service takes none.
     */
    fun createBillingService(
        payer: Payer,
        showSbpTokensFlag: ShowSbpTokensFlag,
        paymentToken: PaymentToken,
        orderInfo: OrderInfo?,
        diehardBackendApi: DiehardBackendApi,
        mobileBackendApi: MobileBackendApi,
        payBinding: PayBinding,
        pollingConfig: PollingConfig,
        eventReporter: PaymentEventReporter,
        paymentEnvironment: PaymentEnvironment,
        tokenizationService: TokenizationService,
    ): BillingService = BillingService(
        payer,
        showSbpTokensFlag,
        resolve(PayerToken(paymentToken.value, false, null)),
        diehardBackendApi,
        mobileBackendApi,
        payBinding,
        eventReporter,
        paymentEnvironment,
        tokenizationService,
        pollingConfig,
    )
}
