/*
 * Builds and keeps the SDK objects of one payment, keyed by its event listener key, so that its
 * screens can find them by that key. BaseComponentFactory.create makes a BaseComponent and files
 * it under the key. A screen later gets it back with get. The payment API inside is built lazily
 * on first use. Its 3-DS callbacks go to whatever challengeHost is set at the time of each
 * callback. PaymentController lets a dismiss flag the running operation as cancelled.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.yandex.payment.sdk.core.data.AppInfo
import com.yandex.payment.sdk.core.data.ConsoleLoggingMode
import com.yandex.payment.sdk.core.data.GooglePayAllowedCardNetworks
import com.yandex.payment.sdk.core.data.Merchant
import com.yandex.payment.sdk.core.data.MetricaInitMode
import com.yandex.payment.sdk.core.data.Payer
import com.yandex.payment.sdk.core.data.PaymentSdkEnvironment
import com.yandex.payment.sdk.core.impl.google.GooglePaySettings
import com.yandex.payment.sdk.core.impl.google.GooglePaymentModel
import com.yandex.payment.sdk.model.data.AdditionalSettings
import com.yandex.xplat.payment.sdk.Analytics
import com.yandex.xplat.payment.sdk.InstanceTypeForAnalytics
import com.yandex.xplat.payment.sdk.MobileBackendApi
import java.util.concurrent.ConcurrentHashMap

/** Puts the payer, merchant and instance into the analytics context of a payment. */
class PaymentLifecycleObserver(private val environment: PaymentEnvironment) {
    fun setUid(uid: String?) {
        // A null uid leaves the auth method as it was.
        if (uid != null) environment.setAuthMethod("uid")
    }

    fun setMerchantId(id: String) = environment.setMerchantName(id)

    fun setInstance(id: String, type: InstanceTypeForAnalytics) = environment.setInstanceType(id, type)
}

/** The operation a screen is running, so that a dismiss can stop it. */
class PaymentController {
    /**
     * Volatile, so an operation started on one thread is what currentOperation returns on another.
     */
    @Volatile
    private var operation: Operation = Operation()

    fun currentOperation(): Operation = operation

    /**
     * Replaces the current operation and leaves the old one as it was, so cancelling the current
     * operation later does not reach an older one that a caller still holds.
     */
    fun start(): Operation = Operation().also { operation = it }

    class Operation {
        /**
         * Only cancel sets this, and nothing sets it back to false.
         */
        @Volatile
        var isCancelled = false
            private set

        fun cancel() {
            isCancelled = true
        }
    }
}

class UserInfo(private val payer: Payer) {
    fun getUid(): String? = payer.uid
}

class AppInfoHolder(private val appInfo: AppInfo) {
    fun getAppInfo(): AppInfo = appInfo
}

/**
 * The SDK objects of one RegularPayment (payer, merchant, settings, the headless API, analytics),
 * shared with its screens, which find it by the event listener key in their intent.
 */
class BaseComponent(
    private val context: Context,
    val payer: Payer,
    val merchant: Merchant,
    val additionalSettings: AdditionalSettings,
    private val environment: PaymentSdkEnvironment,
    private val eventListenerKey: String,
    private val consoleLoggingMode: ConsoleLoggingMode,
) {
    private val analytics = Analytics(listOf(MetricsEventSink()), StringMapHolder())

    /** The open payment screen that shows the bank's challenge pages (3-DS), if any. */
    @Volatile
    var challengeHost: PaymentCallbacks? = null
    private val historyService = HistoryService()
    private val paymentController = PaymentController()

    /**
     * Built on the first call to paymentApi() or mobileBackendApi(), not when the component is
     * made.
     */
    private val paymentApi: PaymentFacade by lazy {
        PaymentFacade.PaymentApiBuilder(context, environment, consoleLoggingMode, MetricaInitMode.PAYMENT_SDK_DIALOG)
            .withPayer(payer)
            .withMerchant(merchant)
            .withPaymentMethodsFilter(additionalSettings.paymentMethodsFilter)
            .withCallbacks(object : PaymentCallbacks {
                override fun show3ds(url: android.net.Uri) {
                    // Forwards to the host set at the moment of the call, so a 3-DS page that
                    // arrives while no screen is set is dropped.
                    challengeHost?.show3ds(url)
                }

                override fun hide3ds() {
                    challengeHost?.hide3ds()
                }
            })
            .build()
    }

    /**
     * Made once and shared by googlePaySettings() and googlePayBindingModel().
     */
    private val googlePaySettings = GooglePaySettings(environment, null, GooglePayAllowedCardNetworks.DefaultAllowedCardNetworks())

    fun historyService(): HistoryService = historyService
    fun eventListenerKey(): String = eventListenerKey
    fun paymentApi(): PaymentFacade = paymentApi
    fun googlePaySettings(): GooglePaySettings = googlePaySettings
    /** No Google Pay data here, so the model finds Google Pay unavailable and binds no token. */
    fun googlePayBindingModel(): GooglePaymentModel = GooglePaymentModel(
        com.yandex.payment.sdk.core.impl.google.GooglePayWrapper(googlePaySettings.data, com.yandex.payment.sdk.core.utils.LibraryBuildConfig(environment), googlePaySettings.allowedCardNetworks),
        object : PayBinding {
            override fun bindGooglePayToken(token: String, tokenId: String): Promise<GooglePayBindingInfo> =
                com.yandex.xplat.common.reject(com.yandex.xplat.common.YSError("Google Pay is not set up"))
        },
        GooglePaymentModel.AvailabilityChecker(context, googlePaySettings),
    )
    /**
     * Each call makes a new observer over the same analytics instance.
     */
    fun paymentLifecycleObserver(): PaymentLifecycleObserver = PaymentLifecycleObserver(analytics)
    fun analyticsReporter(): PaymentEventReporter = analytics
    fun eventReporter(): PaymentEventReporter = analytics
    fun environment(): PaymentSdkEnvironment = environment
    fun paymentController(): PaymentController = paymentController
    /**
     * A new holder with the default app info is made on each call, as with userInfo.
     */
    fun appInfoHolder(): AppInfoHolder = AppInfoHolder(AppInfo.DefaultAppInfo())
    fun userInfo(): UserInfo = UserInfo(payer)
    /**
     * Android hands back the same preferences object each time for the same name within a process.
     */
    fun sharedPreferences(): SharedPreferences = context.getSharedPreferences("payment_sdk", Context.MODE_PRIVATE)

    /** The mobile backend client of this payment's API. */
    fun mobileBackendApi(): MobileBackendApi? = (paymentApi as? com.yandex.payment.sdk.core.impl.PaymentApiImpl)?.backendApi()
}

/**
 * A component made here can be reached from screens that only carry its key in their intent.
 */
object BaseComponentFactory {
    private val components = ConcurrentHashMap<String, BaseComponent>()

    fun create(
        context: Context,
        payer: Payer,
        merchant: Merchant,
        additionalSettings: AdditionalSettings,
        environment: PaymentSdkEnvironment,
        eventListenerKey: String,
        consoleLoggingMode: ConsoleLoggingMode,
    ): BaseComponent = BaseComponent(context, payer, merchant, additionalSettings, environment, eventListenerKey, consoleLoggingMode)
        .also { components[eventListenerKey] = it }

    /** The component whose screens carry this key, if its RegularPayment was made in this process. */
    fun get(eventListenerKey: String?): BaseComponent? = eventListenerKey?.let { components[it] }
}
