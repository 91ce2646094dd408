/*
 * Declares the payment entry point: loading payment methods, paying with a token, binding cards
 * and SBP tokens, getting Google Pay tokens and loading bank lists. Results arrive through
 * completion callbacks, or through a promise for payment methods. PaymentApiBuilder collects
 * configuration through chainable setters that each return the same builder, and build turns that
 * configuration into a PaymentApiImpl. The completion of payWithToken yields a PaymentProcess,
 * through which the caller then pays with a chosen method or cancels.
 */
package unnamed

import android.content.Context
import com.yandex.payment.sdk.core.data.AppInfo
import com.yandex.payment.sdk.core.data.BoundCard
import com.yandex.payment.sdk.core.data.BoundSbpToken
import com.yandex.payment.sdk.core.data.BrowserCard
import com.yandex.payment.sdk.core.data.CardId
import com.yandex.payment.sdk.core.data.ConsoleLoggingMode
import com.yandex.payment.sdk.core.data.GooglePayAllowedCardNetworks
import com.yandex.payment.sdk.core.data.GooglePayData
import com.yandex.payment.sdk.core.data.GooglePayToken
import com.yandex.payment.sdk.core.data.Merchant
import com.yandex.payment.sdk.core.data.MetricaInitMode
import com.yandex.payment.sdk.core.data.OrderDetails
import com.yandex.payment.sdk.core.data.OrderInfo
import com.yandex.payment.sdk.core.data.Payer
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.payment.sdk.core.data.PaymentMethodsFilter
import com.yandex.payment.sdk.core.data.PaymentPollingResult
import com.yandex.payment.sdk.core.data.PaymentSdkEnvironment
import com.yandex.payment.sdk.core.data.PaymentSettings
import com.yandex.payment.sdk.core.data.PaymentToken
import com.yandex.payment.sdk.core.data.SbpChallengeInfo
import com.yandex.payment.sdk.core.data.SbpChallengeResultInfo
import com.yandex.payment.sdk.core.impl.PaymentApiImpl
import com.yandex.xplat.payment.sdk.Analytics

interface PaymentFacade {
    /**
     * Supplies a Google Pay token for the given order details, or a PaymentKitError, through the
     * completion.
     */
    interface GooglePayTokenProvider {
        fun requestGooglePayToken(orderDetails: OrderDetails, completion: PaymentCallback<GooglePayToken, PaymentKitError>)
    }

    /**
     * A payment session obtained from the completion of payWithToken; its methods read the
     * session's methods and settings, or run the payment.
     */
    interface PaymentProcess {
        fun cancel()

        /**
         * overrideUserEmail is nullable; the completion carries either a polling result or an
         * error.
         */
        fun payWithMethod(
            method: PaymentMethod,
            overrideUserEmail: String?,
            completion: PaymentCallback<PaymentPollingResult, PaymentKitError>,
        )
        fun setHandler(handler: QrcUriHandler?)
        fun getPaymentMethods(): List<PaymentMethod>
        fun getPaymentSettings(): PaymentSettings
        fun isCardBound(cardId: CardId): Boolean
    }

    /**
     * Card and SBP-token binding operations, each reporting success or a PaymentKitError through
     * its completion; cancel alone takes no completion.
     */
    interface CardBindingApi {
        fun cancel()

        fun bindCard(cardId: CardId, completion: PaymentCallback<BoundCard, PaymentKitError>)

        fun bindNewCard(completion: PaymentCallback<BoundCard, PaymentKitError>)

        fun requestCodeResend(tokenId: String, verificationId: String, completion: PaymentCallback<CodeResendInfo, PaymentKitError>)

        fun unbindCard(cardId: CardId, completion: PaymentCallback<Unit, PaymentKitError>)

        /**
         * sbpHandler receives SbpRedirect values apart from the completion, which carries the
         * bound token.
         */
        fun bindSbpToken(redirectUrl: String, sbpHandler: (SbpRedirect) -> Unit, completion: PaymentCallback<BoundSbpToken, PaymentKitError>)

        fun unbindSbpToken(tokenId: String, completion: PaymentCallback<Unit, PaymentKitError>)

        fun verifySbpToken(tokenId: String, verificationId: String, guess: String, method: SbpChallengeInfo.SbpChallengeMethod, completion: PaymentCallback<SbpChallengeResultInfo, PaymentKitError>)
    }

    /**
     * Unlike the other queries, this returns a Promise instead of taking a completion.
     */
    fun getPaymentMethods(): Promise<List<PaymentMethod>>

    fun payWithToken(paymentToken: PaymentToken, orderInfo: OrderInfo?, isCredit: Boolean, completion: PaymentCallback<PaymentProcess, PaymentKitError>)

    fun getCardBindingApi(): CardBindingApi

    fun getGooglePayTokenProvider(): GooglePayTokenProvider

    /**
     * Stored cards and bound cards arrive as different BankApp subtypes, Installed and Full.
     */
    fun loadStoredCards(completion: PaymentCallback<List<BankApp.Installed>, PaymentKitError>)

    fun loadBoundCards(completion: PaymentCallback<List<BankApp.Full>, PaymentKitError>)

    /**
     * The SBP banks arrive as BankApp.Full, the same type that loadBoundCards returns for the QR
     * payments' banks.
     */
    fun loadSbpTokens(completion: PaymentCallback<List<BankApp.Full>, PaymentKitError>)

    /**
     * Mutable configuration holder: the constructor fixes context, environment, console logging
     * and metrica init mode, and setters fill in everything else, where the last call for a field
     * wins.
     */
    class PaymentApiBuilder(
        private val context: Context,
        private val environment: PaymentSdkEnvironment,
        private val consoleLoggingMode: ConsoleLoggingMode,
        private val metricaInitMode: MetricaInitMode,
    ) {
        // Payer, merchant and callbacks start as null and must be set before build, which
        // otherwise throws IllegalArgumentException.
        private var payer: Payer? = null
        private var merchant: Merchant? = null
        private var callbacks: PaymentCallbacks? = null
        private var googlePayHandler: GooglePayHandler? = null
        private var exchangeOauthToken = false
        private var currency: String? = null
        // Region id used when withRegionId is not called.
        private var regionId = 225
        private var forceCvv = false
        private var googlePayData: GooglePayData? = null
        private var enableCashPayments = false
        private var passportToken: String? = null
        private var pos: String? = null
        private var partition: String? = null
        private var useVerificationStatusPolling: Boolean = false
        // Defaults for optional settings; build passes them on unchanged, except the methods
        // filter, which is first combined with sbpEnabled.
        private var appInfo: AppInfo = AppInfo.DefaultAppInfo()
        private var browserCards: List<BrowserCard> = emptyList()
        private var paymentMethodsFilter: PaymentMethodsFilter = PaymentMethodsFilter()
        private var allowedCardNetworks: GooglePayAllowedCardNetworks = GooglePayAllowedCardNetworks.DefaultAllowedCardNetworks()
        private var sbpEnabled: Boolean = false

        // Only withAdditionalComponent sets these three; any left null is replaced in build by a
        // shared Analytics instance or a DefaultRequestInterceptor.
        private var eventReporterOverride: PaymentEnvironment? = null
        private var eventReporter: PaymentEventReporter? = null
        private var additionalTokens: RequestInterceptor? = null

        fun withAdditionalComponent(additionalComponent: Any): PaymentApiBuilder {
            // Only a ServiceProvider is read, and its event reporter, config provider and session
            // store are copied; any other object leaves the builder unchanged and returns it as
            // is.
            return when (additionalComponent) {
                is ServiceProvider -> apply {
                    eventReporter = additionalComponent.eventReporter
                    eventReporterOverride = additionalComponent.configProvider
                    additionalTokens = additionalComponent.sessionStore
                }
                else -> this
            }
        }

        fun withAppInfo(appInfo: AppInfo): PaymentApiBuilder {
            return apply {
                this.appInfo = appInfo
            }
        }

        fun withBrowserCards(browserCards: List<BrowserCard>): PaymentApiBuilder {
            return apply {
                this.browserCards = browserCards
            }
        }

        fun withPaymentMethodsFilter(filter: PaymentMethodsFilter): PaymentApiBuilder {
            return apply {
                this.paymentMethodsFilter = filter
            }
        }

        fun withAllowedCardNetworks(allowedCardNetworks: GooglePayAllowedCardNetworks): PaymentApiBuilder {
            return apply {
                this.allowedCardNetworks = allowedCardNetworks
            }
        }

        fun build(): PaymentFacade {
            // Required fields are checked in this order, so when several are missing the error
            // names the payer first.
            val payer = this.payer ?: throw IllegalArgumentException("Provide Payer parameter")
            val merchant = this.merchant ?: throw IllegalArgumentException("Provide Merchant parameter")
            val callbacks = this.callbacks ?: throw IllegalArgumentException("Provide payment callbacks")
            // One analytics instance is the fallback for both reporters
            val analytics = Analytics(listOf(MetricsEventSink()), StringMapHolder())
            // Each call makes a new PaymentApiImpl from the builder's current state, and the
            // builder is not reset, so setters called afterwards affect only later builds.
            return PaymentApiImpl(
                context = context,
                payer = payer,
                merchant = merchant,
                callbacks = callbacks,
                googlePayHandler = googlePayHandler,
                exchangeOauthToken = exchangeOauthToken,
                currencyCode = currency,
                regionId = regionId,
                googlePayData = googlePayData,
                forceCvv = forceCvv,
                enableCashPayments = enableCashPayments,
                passportToken = passportToken,
                partition,
                useVerificationStatusPolling = useVerificationStatusPolling,
                appInfo = appInfo,
                browserCards = browserCards,
                paymentMethodsFilter = PaymentMethodsFilters.build(paymentMethodsFilter, sbpEnabled),
                environment = environment,
                consoleLoggingMode = consoleLoggingMode,
                pos = pos,
                allowedCardNetworks = allowedCardNetworks,
                metricaInitMode = metricaInitMode,
                eventConfigProvider = eventReporterOverride ?: analytics,
                eventReporter = eventReporter ?: analytics,
                additionalTokens = additionalTokens ?: DefaultRequestInterceptor(),
            )
        }

        // A null currency is stored as is and reaches PaymentApiImpl as the currency code.
        fun withCurrency(currency: String?): PaymentApiBuilder {
            return apply {
                this.currency = currency
            }
        }

        fun withCashPayments(enableCashPayments: Boolean): PaymentApiBuilder {
            return apply {
                this.enableCashPayments = enableCashPayments
            }
        }

        fun withOauthTokenExchange(exchangeOauthToken: Boolean): PaymentApiBuilder {
            return apply {
                this.exchangeOauthToken = exchangeOauthToken
            }
        }

        // Like the other boolean setters, this overrides a false default.
        fun withForceCvv(forceCVV: Boolean): PaymentApiBuilder {
            return apply {
                this.forceCvv = forceCVV
            }
        }

        fun withGooglePayData(data: GooglePayData?): PaymentApiBuilder {
            return apply {
                this.googlePayData = data
            }
        }

        // The Google Pay handler and data may stay null, and build passes null through.
        fun withGooglePayHandler(googlePayHandler: GooglePayHandler?): PaymentApiBuilder {
            return apply {
                this.googlePayHandler = googlePayHandler
            }
        }

        fun withMerchant(merchant: Merchant): PaymentApiBuilder {
            return apply {
                this.merchant = merchant
            }
        }

        // The partition is handed to PaymentApiImpl positionally, right after passportToken.
        fun withPartition(partition: String?): PaymentApiBuilder {
            return apply {
                this.partition = partition
            }
        }

        // Nullable like pos and partition, so passing null clears an earlier value.
        fun withPassportToken(passportToken: String?): PaymentApiBuilder {
            return apply {
                this.passportToken = passportToken
            }
        }

        fun withPayer(payer: Payer): PaymentApiBuilder {
            return apply {
                this.payer = payer
            }
        }

        fun withCallbacks(callbacks: PaymentCallbacks): PaymentApiBuilder {
            return apply {
                this.callbacks = callbacks
            }
        }

        fun withPos(pos: String?): PaymentApiBuilder {
            return apply {
                this.pos = pos
            }
        }

        fun withRegionId(regionId: Int): PaymentApiBuilder {
            return apply {
                this.regionId = regionId
            }
        }

        fun withVerificationStatusPolling(useVerificationStatusPolling: Boolean): PaymentApiBuilder {
            return apply {
                this.useVerificationStatusPolling = useVerificationStatusPolling
            }
        }
    }
}
