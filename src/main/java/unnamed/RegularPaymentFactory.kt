/*
 * Builds RegularPayment instances that share one context, environment and console logging mode,
 * all fixed when the factory is made. Clients get a factory only through Builder, which defaults
 * to the production environment and automatic logging and requires a context before build. Each
 * factory also creates an InternalSdk from the same settings, using the payment-SDK-dialog Metrica
 * init mode. createPayment then constructs a new RegularPayment on each call and applies the
 * chosen theme before returning it.
 */
package unnamed

import android.content.Context

import com.yandex.payment.sdk.PaymentInterface
import com.yandex.payment.sdk.RegularPayment
import com.yandex.payment.sdk.core.camerascanner.CameraCardScannerProvider
import com.yandex.payment.sdk.core.data.ConsoleLoggingMode
import com.yandex.payment.sdk.core.data.Merchant
import com.yandex.payment.sdk.core.data.MetricaInitMode
import com.yandex.payment.sdk.core.data.Payer
import com.yandex.payment.sdk.core.data.PaymentSdkEnvironment
import com.yandex.payment.sdk.model.data.AdditionalSettings
import com.yandex.payment.sdk.ui.DefaultTheme

/**
 * Builder for [RegularPayment] component.
 */
class RegularPaymentFactory private constructor(
    private val context: Context,
    private val environment: PaymentSdkEnvironment,
    private val consoleLoggingMode: ConsoleLoggingMode,
) {

    /**
     * Constructed eagerly with the factory, so it already exists before the first createPayment
     * call.
     */
    private val internalSdk = InternalSdk(
        context = context,
        environment = environment,
        consoleLoggingMode = consoleLoggingMode,
        metricaInitMode = MetricaInitMode.PAYMENT_SDK_DIALOG
    )

    /**
     * By default a payment gets builder-default additional settings, the light theme, no listener
     * and no card scanner; the stored context's application context is what RegularPayment
     * receives.
     */
    fun createPayment(
        payer: Payer,
        merchant: Merchant,
        additionalSettings: AdditionalSettings = AdditionalSettings.builder().build(),
        theme: TrackerFactory = DefaultTheme.LIGHT,
        listener: EventListener? = null,
        cameraCardScannerProvider: CameraCardScannerProvider? = null,
    ): PaymentInterface = RegularPayment(
            context = context.applicationContext,
            payer = payer,
            merchant = merchant,
            environment = environment,
            additionalSettings = additionalSettings,
            consoleLoggingMode = consoleLoggingMode,
            listener = listener,
            cameraCardScannerProvider = cameraCardScannerProvider
    ).apply { applyTheme(theme) }

    class Builder {
        private var context: Context? = null
        private var environment = PaymentSdkEnvironment.PRODUCTION
        private var consoleLoggingMode = ConsoleLoggingMode.AUTOMATIC

        /**
         * build throws IllegalArgumentException if setContext was never called; the environment
         * and logging mode fall back to their defaults.
         */
        fun build(): RegularPaymentFactory {
            return RegularPaymentFactory(
                    context = context ?: throw IllegalArgumentException("Provide application context"),
                    environment = environment,
                    consoleLoggingMode = consoleLoggingMode
            )
        }

        fun setContext(context: Context) = apply {
            // Only the application context is kept, so the builder does not hold on to an activity
            // that was passed in.
            this.context = context.applicationContext
        }

        /**
         * Set environment for the payment
         */
        fun setEnvironment(environment: PaymentSdkEnvironment) = apply {
            this.environment = environment
        }
    }
}
