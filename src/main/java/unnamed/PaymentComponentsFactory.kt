/*
 * Builds the payment SDK's backend clients, payment service and payment-method pipeline, with each
 * method a thin wrapper around one constructor or builder. The parameters imply an order.
 * createLibraryBuildConfig comes first, because its result feeds the polling config and every
 * backend builder. createMobileBackendApi comes next, and its result feeds both
 * createPaymentService and createRawPaymentMethodsProvider. createPaymentMethodsDecorator supplies
 * the decorator that the raw provider needs. The class holds no state, so any instance gives the
 * same results for the same inputs.
 */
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

internal class PaymentComponentsFactory {

    /**
     * A zero retryDelayMillis is passed on as null rather than 0; timeoutMillis is passed unchanged.
     */
    fun createPollingConfig(
        config: LibraryBuildConfig
    ): com.yandex.xplat.payment.sdk.PollingConfig = com.yandex.xplat.payment.sdk.PollingConfig(
        config.retryDelayMillis.takeIf { it != 0L },
        config.timeoutMillis,
    )

    /**
     * The callee takes consoleLoggingMode before partition, so keep the argument order below
     * matched to buildDiehardBackendApi's signature, not to this method's.
     */
    fun createDiehardBackendApi(
        libraryBuildConfig: LibraryBuildConfig,
        passportToken: String?,
        partition: String?,
        consoleLoggingMode: ConsoleLoggingMode,
        eventReporter: PaymentEventReporter,
        newInterceptor: RequestInterceptor,
        context: Context,
        payer: Payer,
        exchangeOauthToken: Boolean
    ): DiehardBackendApi = com.yandex.payment.sdk.core.utils.buildDiehardBackendApi(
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

    /**
     * The four arguments are passed straight through in the order they are declared.
     */
    fun createPaymentService(
        mobileBackendApi: MobileBackendApi,
        extendedEventReporter: PaymentEventReporter,
        tokenizeService: CardTokenizer,
        checkPaymentPollingConfig: com.yandex.xplat.payment.sdk.PollingConfig,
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
     * As with the diehard builder, the callee takes libraryBuildConfig and consoleLoggingMode
     * before partition. In the call, partition therefore moves from its declared place to just
     * after consoleLoggingMode, and a change to either signature must keep this mapping.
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
        eventReporter: PaymentEventReporter,
        networkInterceptor: RequestInterceptor,
    ): MobileBackendApi = com.yandex.payment.sdk.core.utils.buildMobileBackendApi(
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

    /**
     * This client takes no payer, token or partition, and its argument order matches the parameter
     * order.
     */
    fun createNspkBackendApi(
        merchant: Merchant,
        libraryBuildConfig: LibraryBuildConfig,
        consoleLoggingMode: ConsoleLoggingMode,
        newInterceptor: RequestInterceptor,
        eventReporter: PaymentEventReporter,
    ): NspkBackendApi = com.yandex.payment.sdk.core.utils.buildNspkBackendApi(
        merchant,
        libraryBuildConfig,
        consoleLoggingMode,
        newInterceptor,
        eventReporter,
    )

    /**
     * Decorators are added in this sequence: Google Pay availability defaults, then the methods
     * filter, then browser cards, then cash. Any browser card whose toPaymentMethod returns null
     * is dropped by mapNotNull instead of failing the build.
     */
    fun createPaymentMethodsDecorator(
        googlePayAvailabilityChecker: GooglePaymentModel.AvailabilityChecker,
        enableCashPayments: Boolean,
        browserCards: List<BrowserCard>,
        paymentMethodsFilter: PaymentMethodsFilter
    ): PaymentMethodsDecorator = PaymentMethodsCompositeDecorator()
        .addDecorator(DefaultPaymentMethodsDecorator(googlePayAvailabilityChecker))
        .addDecorator(FilterPaymentMethodsDecorator(paymentMethodsFilter.toMethodsFilter()))
        .addDecorator(BrowserCardsDecorator(browserCards.mapNotNull { it.toPaymentMethod() }.toList()))
        .addDecorator(CashPaymentsDecorator(enableCashPayments))

    /**
     * The constructor takes eventReporter before paymentMethodsDecorator, the reverse of this
     * method's parameter order.
     */
    fun createRawPaymentMethodsProvider(
        mobileBackendApi: MobileBackendApi,
        showSBPTokensFlag: ShowSbpTokensFlag,
        paymentMethodsDecorator: PaymentMethodsDecorator,
        eventReporter: PaymentEventReporter
    ): RawPaymentMethodsProvider = RawPaymentMethodsProvider(
        mobileBackendApi,
        showSBPTokensFlag,
        eventReporter,
        paymentMethodsDecorator,
    )
}
