/*
 * Builds payment objects from a YxPaymentKitConfiguration. createPaymentSdk makes a factory for
 * the configured environment, converts payer and merchant, fills AdditionalSettings, then asks the
 * factory for a PaymentInterface. The settings cover an optional region, a result-screen closing
 * delay, a six-position payment-method filter and the new card form switch. createCheckoutSession
 * builds a session for the same environment, payer and merchant, with a listener whose callbacks
 * are empty. Both functions use !! on the environment, the settings, the payer and the merchant,
 * so a null in any of them throws a NullPointerException.
 */
package unnamed

import android.content.Context
import android.net.Uri
import com.yandex.payment.sdk.PaymentInterface
import com.yandex.payment.sdk.core.data.PaymentMethodsFilter
import com.yandex.payment.sdk.model.data.AdditionalSettings
import com.yandex.payment.sdk.model.data.ResultScreenClosing
import ru.yandex.yx_payment.model.dto.YxPaymentKitConfiguration
import ru.yandex.yx_payment.model.dto.YxPaymentKitResultScreenClosing

object PaymentSdkLauncher {
  fun createPaymentSdk(context: Context, config: YxPaymentKitConfiguration): PaymentInterface {
    val paymentFactory = RegularPaymentFactory.Builder()
        .setContext(context)
        .setEnvironment(config.paymentKitEnvironment!!.toSdkEnvironment())
        .build()

    // Throws if paymentKitSettings or its payer is null.
    val payer = config.paymentKitSettings!!.payer!!.toPayer()

    val merchant = config.paymentKitSettings!!.merchant!!.toMerchant()

    val additionalSettings = AdditionalSettings.Builder()
    // A null regionId leaves the region unset.
    config.regionId?.toInt()?.let { additionalSettings.setRegionId(it) }
    additionalSettings.b(true)
    additionalSettings.d(false)
    additionalSettings.c(true)

    // Delay before the result screen closes; -1 keeps it open until closed manually.
    val resultScreenClosingDelay = when (config.paymentKitResultsScreenClosing) {
      YxPaymentKitResultScreenClosing.Hide -> 0L
      YxPaymentKitResultScreenClosing.AfterDelay -> 2000L
      YxPaymentKitResultScreenClosing.Manually -> -1L
      // With no closing mode configured, setResultScreenClosing is not called.
      null -> null
    }
    resultScreenClosingDelay?.let {
      additionalSettings.setResultScreenClosing(ResultScreenClosing(false, it))
    }

    // Six boolean slots: only the third and fifth come from the config, and a null config value
    // counts as false.
    val paymentMethodsFilter = PaymentMethodsFilter(
        false,
        false,
        config.paymentKitSettings!!.thirdFilterValue ?: false,
        false,
        config.paymentKitSettings!!.fifthFilterValue ?: false,
        false
    )

    additionalSettings.setPaymentMethodsFilter(paymentMethodsFilter)
    additionalSettings.c(true)
    additionalSettings.setUseNewCardInputForm(config.useNewCardInputForm ?: false)
    val additionalSettingSDK = additionalSettings.build()

    val paymentSdk = paymentFactory.createPayment(payer, merchant, additionalSettingSDK)
    return paymentSdk
  }

  /**
   * Every callback is empty, so payment session events have no effect.
   */
  class PaymentListenerAdapter() : PaymentSessionListener {
    override fun onPaymentStarted() {

    }

    override fun onOpenUrl(url: Uri) {

    }

    override fun onPaymentFinished() {

    }

    override fun onPaymentCancelled() {

    }
  }


  fun createCheckoutSession(
      context: Context,
      config: YxPaymentKitConfiguration,
  ): PaymentFacade {
    val paymentListenerAdapter = PaymentListenerAdapter()

    // The provider takes the same environment conversion as createPaymentSdk.
    val paymentKit = PaymentKitProvider(
        context = context,
        environment = config.paymentKitEnvironment!!.toSdkEnvironment()
    )

    val sessionBuilder = paymentKit.newSessionBuilder()
    val payer = config.paymentKitSettings!!.payer!!.toPayer()
    val merchant = config.paymentKitSettings!!.merchant!!.toMerchant()

    return sessionBuilder
        .setPayer(payer)
        .setMerchant(merchant)
        .setListener(paymentListenerAdapter)
        .build()
  }
}
