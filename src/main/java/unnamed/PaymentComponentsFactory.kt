package unnamed

import android.content.Context
import com.yandex.payment.sdk.core.data.BrowserCard
import com.yandex.payment.sdk.core.data.ConsoleLoggingMode
import com.yandex.payment.sdk.core.data.DefaultPaymentMethodsDecorator
import com.yandex.payment.sdk.core.data.Merchant
import com.yandex.payment.sdk.core.data.Payer
import com.yandex.payment.sdk.core.data.PaymentMethodsFilter
import com.yandex.payment.sdk.core.data.PaymentSdkEnvironment
import com.yandex.payment.sdk.core.impl.google.GooglePaymentModel
import com.yandex.payment.sdk.core.utils.LibraryBuildConfig
import com.yandex.xplat.payment.sdk.DiehardBackendApi
import com.yandex.xplat.payment.sdk.FilterPaymentMethodsDecorator
import com.yandex.xplat.payment.sdk.IPaymentService
import com.yandex.xplat.payment.sdk.MobileBackendApi
import com.yandex.xplat.payment.sdk.NspkBackendApi
import com.yandex.xplat.payment.sdk.PaymentMethodsCompositeDecorator
import com.yandex.xplat.payment.sdk.RawPaymentMethodsProvider
import com.yandex.xplat.payment.sdk.ShowSbpTokensFlag

/**
 * Stateless factory: each method builds one component from the arguments it is given, so calls can
 * be repeated independently.
 */
class PaymentComponentsFactory {

    /**
     * A zero from h() is passed on as null rather than 0; g() is passed unchanged.
     */
    fun createPollingConfig(
        config: LibraryBuildConfig
    ): com.yandex.xplat.payment.sdk.i = com.yandex.xplat.payment.sdk.i(
        config.h().takeIf { it != 0L },
        config.g(),
    )

    /**
     * The callee takes consoleLoggingMode before partition, so keep the argument order below
     * matched to a's signature, not to this method's.
     */
    fun createDiehardBackendApi(
        libraryBuildConfig: LibraryBuildConfig,
        passportToken: String?,
        partition: String?,
        consoleLoggingMode: ConsoleLoggingMode,
        eventReporter: EventReporter,
        newInterceptor: RequestInterceptor,
        context: Context,
        payer: Payer,
        exchangeOauthToken: Boolean
    ): DiehardBackendApi = com.yandex.payment.sdk.core.utils.a(
        libraryBuildConfig,
        passportToken,
        consoleLoggingMode,
        partition,
        eventReporter,
        newInterceptor,
        context,
        payer,
        exchangeOauthToken
    )

    fun createPaymentService(
        mobileBackendApi: MobileBackendApi,
        extendedEventReporter: EventReporter,
        tokenizeService: com.yandex.xplat.payment.sdk.G,
        checkPaymentPollingConfig: com.yandex.xplat.payment.sdk.i,
    ): IPaymentService = IPaymentService(
        mobileBackendApi,
        extendedEventReporter,
        tokenizeService,
        checkPaymentPollingConfig,
    )

    fun createLibraryBuildConfig(
        environment: PaymentSdkEnvironment,
    ): LibraryBuildConfig = LibraryBuildConfig(environment)

    /**
     * The callee order differs from this method's: passportToken comes before libraryBuildConfig,
     * and partition follows consoleLoggingMode.
     */
    fun createMobileBackendApi(
        context: Context,
        payer: Payer,
        merchant: Merchant,
        exchangeOauthToken: Boolean,
        forceCVV: Boolean,
        passportToken: String?,
        partition: String?,
        libraryBuildConfig: LibraryBuildConfig,
        consoleLoggingMode: ConsoleLoggingMode,
        eventReporter: EventReporter,
        networkInterceptor: RequestInterceptor,
    ): MobileBackendApi = com.yandex.payment.sdk.core.utils.b(
        context,
        payer,
        merchant,
        exchangeOauthToken,
        forceCVV,
        passportToken,
        libraryBuildConfig,
        consoleLoggingMode,
        partition,
        eventReporter,
        networkInterceptor,
    )

    fun createNspkBackendApi(
        merchant: Merchant,
        libraryBuildConfig: LibraryBuildConfig,
        consoleLoggingMode: ConsoleLoggingMode,
        newInterceptor: RequestInterceptor,
        eventReporter: EventReporter,
    ): NspkBackendApi = com.yandex.payment.sdk.core.utils.c(
        merchant,
        libraryBuildConfig,
        consoleLoggingMode,
        newInterceptor,
        eventReporter,
    )

    /**
     * Browser cards that toPaymentMethod maps to null are dropped. An empty list still adds the
     * browser-card decorator, and the cash decorator is added even when enableCashPayments is
     * false.
     */
    fun createPaymentMethodsDecorator(
        googlePayAvailabilityChecker: GooglePaymentModel.AvailabilityChecker,
        enableCashPayments: Boolean,
        browserCards: List<BrowserCard>,
        paymentMethodsFilter: PaymentMethodsFilter
    ): PaymentMethodsDecorator = PaymentMethodsCompositeDecorator()
        .c(DefaultPaymentMethodsDecorator(googlePayAvailabilityChecker))
        .c(FilterPaymentMethodsDecorator(paymentMethodsFilter.toMethodsFilter()))
        .c(BrowserCardsDecorator(browserCards.mapNotNull { it.toPaymentMethod() }.toList()))
        .c(CashPaymentsDecorator(enableCashPayments))

    /**
     * The constructor takes eventReporter before the decorator, which is the reverse of this
     * method's parameter order.
     */
    fun createRawPaymentMethodsProvider(
        mobileBackendApi: MobileBackendApi,
        showSBPTokensFlag: ShowSbpTokensFlag,
        paymentMethodsDecorator: PaymentMethodsDecorator,
        eventReporter: EventReporter
    ): RawPaymentMethodsProvider = RawPaymentMethodsProvider(
        mobileBackendApi,
        showSBPTokensFlag,
        eventReporter,
        paymentMethodsDecorator,
    )
}
