/*
 * Builds the launch intents for the SDK's payment, method selection, card binding and SBP binding
 * screens, and forwards method listing and dismissal. Every intent targets SplashActivity, with
 * the real screen class in the CLASS_NAME extra and the payer, merchant, environment and settings
 * copied in as extras. All members share one lazily built base component, which construction
 * forces into existence after an optional authorization check. Every intent-building method
 * records an analytics event before it returns. A listener key is generated when the component is
 * built and travels in each intent as LOGGER_KEY.
 */
package com.yandex.payment.sdk

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.yandex.payment.sdk.core.camerascanner.CameraCardScannerProvider
import com.yandex.payment.sdk.core.data.ConsoleLoggingMode
import com.yandex.payment.sdk.core.data.Merchant
import com.yandex.payment.sdk.core.data.OrderInfo
import com.yandex.payment.sdk.core.data.Payer
import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.payment.sdk.core.data.PaymentSdkEnvironment
import com.yandex.payment.sdk.core.data.PaymentToken
import com.yandex.payment.sdk.core.impl.google.GooglePaymentModel
import com.yandex.payment.sdk.model.data.AdditionalSettings
import com.yandex.payment.sdk.ui.SplashActivity
import com.yandex.payment.sdk.ui.bind.BindCardActivity
import com.yandex.payment.sdk.ui.payment.PaymentActivity
import com.yandex.payment.sdk.ui.payment.sbp.BindSbpActivity
import com.yandex.payment.sdk.ui.preselect.PreselectActivity
import com.yandex.xplat.payment.sdk.ApiMethodNameForAnalytics
import com.yandex.xplat.payment.sdk.ApiMethodTracker
import com.yandex.xplat.payment.sdk.Authorization
import com.yandex.xplat.payment.sdk.InstanceTypeForAnalytics
import com.yandex.xplat.payment.sdk.PaymentAnalyticsProvider
import unnamed.BaseComponentFactory
import unnamed.EventListener as EventListener2
import unnamed.EventListenerStorage
import unnamed.HistoryService
import unnamed.LocalBroadcaster
import unnamed.PaymentFacade
import unnamed.Promise
import unnamed.ThemeStorage
import unnamed.TrackerFactory
import unnamed.toMethodId
import java.util.UUID

/**
 * listener and cameraCardScannerProvider may be null. With no listener, nothing is stored in
 * EventListenerStorage. With no scanner provider, a null extra is put into the bind card intent.
 */
class RegularPayment(
    private val context: Context,
    private val payer: Payer,
    private val merchant: Merchant,
    private val environment: PaymentSdkEnvironment,
    private val additionalSettings: AdditionalSettings,
    private val consoleLoggingMode: ConsoleLoggingMode,
    private val listener: EventListener2?,
    private val cameraCardScannerProvider: CameraCardScannerProvider?
) : PaymentInterface {
    /**
     * A fresh random key is made here. The listener, if any, is stored under that key, and the
     * same key is passed to the factory so the component can report it back later.
     */
    private val baseComponent by lazy {
        val eventListenerKey = UUID.randomUUID().toString()
        if (listener != null) {
            EventListenerStorage.addListener(eventListenerKey, listener)
        }
        BaseComponentFactory.create(
            context,
            payer,
            merchant,
            additionalSettings,
            environment,
            eventListenerKey,
            consoleLoggingMode
        )
    }

    private val historyService: HistoryService by lazy {
        baseComponent.historyService()
    }
    /**
     * Read back from the component, because the UUID generated inside baseComponent's initializer
     * is local to that block.
     */
    private val eventListenerKey by lazy { baseComponent.eventListenerKey() }

    /**
     * Backs getAvailablePaymentMethods, which returns this facade's promise unchanged.
     */
    private val paymentApi: PaymentFacade by lazy { baseComponent.paymentApi() }

    private val googlePayBindingModel by lazy { baseComponent.googlePayBindingModel() }
    private val googlePayAvailabilityChecker by lazy {
        GooglePaymentModel.AvailabilityChecker(context, baseComponent.googlePaySettings())
    }

    /**
     * Runs before anything reads baseComponent. A failed check therefore throws before the
     * component is built and before any listener is registered.
     */
    init {
        // Payer credentials are validated up front when the environment asks for it
        if (environment.requiresAuthorization()) {
            val authCheck = Authorization.create(payer.oauthToken, payer.uid)
            if (authCheck.isError()) {
                // Construction fails with IllegalArgumentException carrying the authorization
                // error's message, so no instance is produced for rejected credentials.
                throw IllegalArgumentException(authCheck.getError().message.toString())
            }
        }

        // This is the first read of baseComponent, so the component is built during construction
        // rather than on first use.
        val paymentLifecycleObserver = baseComponent.paymentLifecycleObserver()

        paymentLifecycleObserver.setUid(payer.uid)
        paymentLifecycleObserver.setMerchantId(merchant.id)
        // Each RegularPayment gets its own random analytics instance id, which is separate from
        // the listener key.
        paymentLifecycleObserver.setInstance(
            UUID.randomUUID().toString(),
            InstanceTypeForAnalytics.SDK_DIALOG
        )
    }

    fun applyTheme(theme: TrackerFactory) {
        // Passes the theme straight to ThemeStorage; this instance keeps no copy of it.
        ThemeStorage.setTheme(theme)
    }

    private fun sendAnalytics(value: ApiMethodTracker) {
        // Every tracked entry point funnels through here. build() turns the tracker into the event
        // that the component's reporter records.
        baseComponent.analyticsReporter().trackEvent(value.build())
    }

    override fun dismiss() {
        sendAnalytics(PaymentAnalyticsProvider.events.apiMethodTracked(ApiMethodNameForAnalytics.DISMISS))
        // Analytics is recorded first. Then this action is sent as a local broadcast through the
        // context's LocalBroadcaster.
        val intent = Intent("com.yandex.payment.sdk.ui.ui.notification.DISMISS_PAYMENT_INTERFACE")
        LocalBroadcaster.getInstance(context).sendBroadcast(intent)
    }

    override fun getAvailablePaymentMethods(): Promise<List<PaymentMethod>> {
        return paymentApi.getPaymentMethods()
    }

    override fun createBindSbpIntent(redirectUrl: String): Intent {
        // The screen is fixed to BindSbpActivity with PAYMENT_CONTEXT false, and the caller's
        // redirectUrl is added. The casts select the Parcelable overload of putExtra. They throw
        // ClassCastException if environment or consoleLoggingMode does not implement Parcelable.
        val intent = Intent(context, SplashActivity::class.java)
            .putExtra("com.yandex.payment.sdk.ui.network.extra.CLASS_NAME", BindSbpActivity::class.java)
            .putExtra("com.yandex.payment.sdk.ui.network.extra.PAYMENT_CONTEXT", false)
            .putExtra("com.yandex.payment.sdk.ui.network.extra.EMAIL", payer.email)
            .putExtra("com.yandex.payment.sdk.ui.network.extra.PAYER_DATA", payer)
            .putExtra("com.yandex.payment.sdk.ui.network.extra.MERCHANT_DATA", merchant)
            .putExtra("com.yandex.payment.sdk.ui.extra.ADDITIONAL_SETTINGS", additionalSettings)
            .putExtra("com.yandex.payment.sdk.ui.network.extra.ENVIRONMENT", environment as Parcelable)
            .putExtra("com.yandex.payment.sdk.ui.extra.CONSOLE_LOGGING_MODE", consoleLoggingMode as Parcelable)
            .putExtra("com.yandex.payment.sdk.ui.network.extra.LOGGER_KEY", eventListenerKey)
            .putExtra("com.yandex.payment.sdk.ui.network.extra.REDIRECT_URL", redirectUrl)

        // The event is recorded when the intent is built, whether or not the caller ever starts
        // it.
        sendAnalytics(
            PaymentAnalyticsProvider.events.apiMethodTracked(ApiMethodNameForAnalytics.BIND_SBP_TOKEN)
        )
        return intent
    }

    override fun <T : PreselectActivity> createSelectMethodIntent(
        activityClass: Class<in T>,
        defaultPaymentMethodId: String?
    ): Intent {
        // When the caller omits arguments, the interface defaults apply: PreselectActivity as the
        // class and null as the default method id.
        val intent = Intent(context, SplashActivity::class.java)
            .putExtra("com.yandex.payment.sdk.ui.network.extra.CLASS_NAME", activityClass)
            .putExtra("com.yandex.payment.sdk.ui.network.extra.PAYMENT_CONTEXT", true)
            .putExtra("com.yandex.payment.sdk.ui.network.extra.PAYER_DATA", payer)
            .putExtra("com.yandex.payment.sdk.ui.network.extra.MERCHANT_DATA", merchant)
            .putExtra("com.yandex.payment.sdk.ui.network.extra.ENVIRONMENT", environment as Parcelable)
            .putExtra("com.yandex.payment.sdk.ui.network.extra.DEFAULT_PAYMENT_METHOD_ID", defaultPaymentMethodId)
            .putExtra("com.yandex.payment.sdk.ui.extra.ADDITIONAL_SETTINGS", additionalSettings)
            .putExtra("com.yandex.payment.sdk.ui.extra.CONSOLE_LOGGING_MODE", consoleLoggingMode as Parcelable)
            .putExtra("com.yandex.payment.sdk.ui.network.extra.LOGGER_KEY", eventListenerKey)
        sendAnalytics(PaymentAnalyticsProvider.events.apiMethodTracked(ApiMethodNameForAnalytics.VERIFY_CARD))
        return intent
    }

    override fun <T : PreselectActivity> createContinuePaymentIntent(
        token: PaymentToken,
        orderInfo: OrderInfo?,
        activityClass: Class<in T>
    ): Intent {
        // Carries only the class, the context flag, the token, the order info (which may be null)
        // and the logger key. Payer, merchant, environment and settings are not put into this
        // intent.
        val intent = Intent(context, SplashActivity::class.java)
            .putExtra("com.yandex.payment.sdk.ui.network.extra.CLASS_NAME", activityClass)
            .putExtra("com.yandex.payment.sdk.ui.network.extra.PAYMENT_CONTEXT", true)
            .putExtra("com.yandex.payment.sdk.ui.network.extra.PAYMENT_TOKEN", token)
            .putExtra("com.yandex.payment.sdk.ui.network.extra.ORDER_INFO", orderInfo)
            .putExtra("com.yandex.payment.sdk.ui.network.extra.LOGGER_KEY", eventListenerKey)
        // The token's value is attached to the event so it can be matched to the payment.
        sendAnalytics(PaymentAnalyticsProvider.events.apiMethodTracked(ApiMethodNameForAnalytics.CONTINUE_PAYMENT).withPaymentToken(token.value))
        return intent
    }

    override fun <T : PaymentActivity> createPayIntent(
        token: PaymentToken,
        selectedMethod: PaymentMethod?,
        activityClass: Class<in T>
    ): Intent {
        // Delegates with a null order, so the resulting intent carries ORDER_INFO as null.
        return createPayIntentWithOrder(token, null, selectedMethod, activityClass)
    }

    override fun <T : BindCardActivity> createBindWithVerifyCardIntent(activityClass: Class<in T>): Intent {
        // Same extras as the SBP binding intent minus the email and redirect URL, plus the camera
        // scanner provider, which may be null.
        val intent = Intent(context, SplashActivity::class.java)
            .putExtra("com.yandex.payment.sdk.ui.network.extra.CLASS_NAME", activityClass)
            .putExtra("com.yandex.payment.sdk.ui.network.extra.PAYMENT_CONTEXT", false)
            .putExtra("com.yandex.payment.sdk.ui.network.extra.PAYER_DATA", payer)
            .putExtra("com.yandex.payment.sdk.ui.network.extra.MERCHANT_DATA", merchant)
            .putExtra("com.yandex.payment.sdk.ui.network.extra.ENVIRONMENT", environment as Parcelable)
            .putExtra("com.yandex.payment.sdk.ui.extra.ADDITIONAL_SETTINGS", additionalSettings)
            .putExtra("com.yandex.payment.sdk.ui.extra.CONSOLE_LOGGING_MODE", consoleLoggingMode as Parcelable)
            .putExtra("com.yandex.payment.sdk.ui.network.extra.LOGGER_KEY", eventListenerKey)
            .putExtra("com.yandex.payment.sdk.ui.network.extra.EXTRA_CAMERA_CARD_SCANNER", cameraCardScannerProvider)
        sendAnalytics(PaymentAnalyticsProvider.events.apiMethodTracked(ApiMethodNameForAnalytics.CARD_BIND))
        return intent
    }

    override fun <T : PreselectActivity> createSelectAndPayIntent(
        defaultPaymentMethodId: String?,
        activityClass: Class<in T>
    ): Intent {
        // Starts from createSelectMethodIntent with a null default id, then puts values under the
        // same keys again. putExtra replaces earlier values, so DEFAULT_PAYMENT_METHOD_ID ends up
        // as the caller's value. The inner call records its own event, so each call here tracks
        // two events.
        val intent = createSelectMethodIntent(activityClass)
            .putExtra("com.yandex.payment.sdk.ui.network.extra.PAYMENT_CONTEXT", true)
            .putExtra("com.yandex.payment.sdk.ui.extra.START_PAYMENT_AFTER_SELECT", true)
            .putExtra("com.yandex.payment.sdk.ui.network.extra.DEFAULT_PAYMENT_METHOD_ID", defaultPaymentMethodId)
            .putExtra("com.yandex.payment.sdk.ui.network.extra.LOGGER_KEY", eventListenerKey)
        // A null defaultPaymentMethodId is passed to the tracker as is.
        sendAnalytics(PaymentAnalyticsProvider.events.apiMethodTracked(ApiMethodNameForAnalytics.SELECT_AND_PAY).withPaymentMethodId(defaultPaymentMethodId))
        return intent
    }

    fun <T : PaymentActivity> createPayIntentWithOrder(
        token: PaymentToken,
        orderInfo: OrderInfo?,
        selectedMethod: PaymentMethod?,
        activityClass: Class<in T>
    ): Intent {
        // Carries the fullest set of extras. Both selectedMethod and orderInfo may be null and are
        // put as null in that case.
        val intent = Intent(context, SplashActivity::class.java)
            .putExtra("com.yandex.payment.sdk.ui.network.extra.CLASS_NAME", activityClass)
            .putExtra("com.yandex.payment.sdk.ui.network.extra.PAYMENT_CONTEXT", true)
            .putExtra("com.yandex.payment.sdk.ui.network.extra.PAYMENT_TOKEN", token)
            .putExtra("com.yandex.payment.sdk.ui.network.extra.PAYER_DATA", payer)
            .putExtra("com.yandex.payment.sdk.ui.network.extra.MERCHANT_DATA", merchant)
            .putExtra("com.yandex.payment.sdk.ui.network.extra.SELECTED_METHOD", selectedMethod)
            .putExtra("com.yandex.payment.sdk.ui.network.extra.ORDER_INFO", orderInfo)
            .putExtra("com.yandex.payment.sdk.ui.network.extra.ENVIRONMENT", environment as Parcelable)
            .putExtra("com.yandex.payment.sdk.ui.extra.ADDITIONAL_SETTINGS", additionalSettings)
            .putExtra("com.yandex.payment.sdk.ui.extra.CONSOLE_LOGGING_MODE", consoleLoggingMode as Parcelable)
            .putExtra("com.yandex.payment.sdk.ui.network.extra.LOGGER_KEY", eventListenerKey)
        // The method id is null when no method is selected; the token's value is attached in every
        // case.
        sendAnalytics(PaymentAnalyticsProvider.events
            .apiMethodTracked(ApiMethodNameForAnalytics.PAY)
            .withPaymentMethodId(selectedMethod?.toMethodId())
            .withPaymentToken(token.value))
        return intent
    }
}
