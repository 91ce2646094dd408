/*
 * Converts the plugin's payment settings, options and environment values into the payment SDK's
 * Merchant, Payer, PaymentMethod and PaymentSdkEnvironment types, one extension function each.
 */
package unnamed

import com.yandex.payment.sdk.core.data.Merchant
import com.yandex.payment.sdk.core.data.Payer
import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.payment.sdk.core.data.PaymentSdkEnvironment
import ru.yandex.yx_payment.model.dto.YxPaymentKitArguments
import ru.yandex.yx_payment.model.dto.YxPaymentKitEnvironment
import ru.yandex.yx_payment.model.dto.YxPaymentKitSettings

fun YxPaymentKitSettings.Merchant.toMerchant() = Merchant(id)

/**
 * Only the Google Pay token, email and international phone number are passed; the last three Payer
 * arguments are always null.
 */
fun YxPaymentKitSettings.Payer.toPayer() = Payer(
    googlePayToken,
    email,
    phoneNumberInternational,
    null,
    null,
    null,
)

fun YxPaymentKitArguments.PaymentOption.toPaymentMethod(): PaymentMethod = when (this) {
    YxPaymentKitArguments.PaymentOption.Sbp -> PaymentMethod.Sbp
    YxPaymentKitArguments.PaymentOption.NewSbp -> PaymentMethod.NewSbpToken
}

/**
 * Release maps to PRODUCTION and Debug to TESTING; each other testing environment maps to its
 * matching SDK constant.
 */
fun YxPaymentKitEnvironment.toSdkEnvironment() = when (this) {
    YxPaymentKitEnvironment.Release -> PaymentSdkEnvironment.PRODUCTION
    YxPaymentKitEnvironment.Debug -> PaymentSdkEnvironment.TESTING
    YxPaymentKitEnvironment.MiminoTesting -> PaymentSdkEnvironment.MIMINOTESTING
    YxPaymentKitEnvironment.LocalTesting -> PaymentSdkEnvironment.LOCALTESTING
    YxPaymentKitEnvironment.CrowdTesting -> PaymentSdkEnvironment.CROWDTESTING
}
