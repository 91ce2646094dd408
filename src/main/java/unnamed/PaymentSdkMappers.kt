/*
 * Converters from core payment SDK data types to xplat payment models and local wrappers. Most
 * copy fields one to one, in constructor argument order. Card payment systems are mapped either by
 * enum constant name or by explicit when branches. A browser-saved card becomes a card
 * PaymentMethod only when its payment system is recognised.
 */
package unnamed

import com.yandex.payment.sdk.core.data.AppInfo
import com.yandex.payment.sdk.core.data.BrowserCard
import com.yandex.payment.sdk.core.data.Merchant
import com.yandex.payment.sdk.core.data.Payer
import com.yandex.payment.sdk.core.data.PaymentMethodsFilter
import com.yandex.payment.sdk.core.data.PaymentToken
import com.yandex.payment.sdk.core.data.YaBankCardType
import com.yandex.xplat.payment.sdk.BankName
import com.yandex.xplat.payment.sdk.CardPaymentSystem
import com.yandex.xplat.payment.sdk.FamilyInfo
import com.yandex.xplat.payment.sdk.PaymentMethod
import com.yandex.xplat.payment.sdk.PaymentMethodType

/**
 * Matching uses the constant name through valueOf, which throws IllegalArgumentException if the
 * core enum has no constant with the same name.
 */
fun CardPaymentSystem.toSdkCardSystemFactory(): com.yandex.payment.sdk.core.data.CardPaymentSystem = com.yandex.payment.sdk.core.data.CardPaymentSystem.valueOf(name)

fun BrowserCard.toPaymentMethod(): PaymentMethod? {
    // The id depends only on the card number's hashCode, so the same number gives the same id on
    // every call.
    val id = "browser-${cardNumber.hashCode()}"
    // Requires cardNumber of at least four characters, or substring throws. Example: sixteen characters
    // give twelve asterisks plus the last four.
    val lastChars = cardNumber.substring(cardNumber.length - 4)
    val maskedCardNumber = "*".repeat(cardNumber.length - 4) + lastChars
    // The type is detected from the number itself, and an Unknown result makes the function return
    // null instead of a payment method.
    val paymentSystem = com.yandex.xplat.payment.sdk.CardTypeDetector.instance.detect(cardNumber).type
    return if (paymentSystem != com.yandex.xplat.payment.sdk.CardPaymentSystem.Unknown) {
        PaymentMethod(
            id,
            maskedCardNumber,
            paymentSystem.name,
            null,
            PaymentMethodType.Card,
            null,
        )
    } else {
        null
    }
}

/**
 * Visa, VisaElectron and Unknown take the name of the xplat constant, and every other constant
 * falls back to its own core name.
 */
internal fun com.yandex.payment.sdk.core.data.CardPaymentSystem.toCardSystemName(): String {
    return when (this) {
        com.yandex.payment.sdk.core.data.CardPaymentSystem.Visa -> CardPaymentSystem.Visa.name
        com.yandex.payment.sdk.core.data.CardPaymentSystem.VisaElectron -> CardPaymentSystem.VisaElectron.name
        com.yandex.payment.sdk.core.data.CardPaymentSystem.Unknown -> CardPaymentSystem.Unknown.name
        else -> name
    }
}

/**
 * Exhaustive over the three core bank card types; for example, SplitCard maps to the credit limit
 * card type.
 */
private fun YaBankCardType.toBankCardType(): com.yandex.xplat.payment.sdk.YaBankCardType {
    return when (this) {
        YaBankCardType.ProCard -> com.yandex.xplat.payment.sdk.YaBankCardType.YANDEX_BANK_PRO_CARD
        YaBankCardType.SplitCard -> com.yandex.xplat.payment.sdk.YaBankCardType.YANDEX_BANK_CREDIT_LIMIT_CARD
        YaBankCardType.PlusCard -> com.yandex.xplat.payment.sdk.YaBankCardType.YANDEX_BANK_PLUS_CARD
    }
}

fun toFamilyInfo(info: com.yandex.payment.sdk.core.data.FamilyInfo): FamilyInfo {
    return FamilyInfo(info.familyAdminUid, info.familyId, info.expenses, info.limit, info.currency, info.frame, info.isUnlimited)
}

fun toAppInfo(info: AppInfo): com.yandex.xplat.payment.sdk.AppInfo {
    return com.yandex.xplat.payment.sdk.AppInfo(info.name, info.version, info.packageName)
}

/**
 * Only merchant.id is read from the Merchant; the second argument is a constant.
 */
fun toMerchantInfo(merchant: Merchant): MerchantCredentials {
    return MerchantCredentials(merchant.id, "")
}

fun toPayerInfo(payer: Payer): PayerInfo {
    return PayerInfo(payer.oauthToken, payer.uid, payer.email)
}

/**
 * The arguments are positional, so the order of the hide flags must match the
 * PaymentMethodsFilterModel constructor. The second flag is fixed to false. The bank card types
 * are converted one by one into a new mutable list.
 */
fun PaymentMethodsFilter.toMethodsFilter(): PaymentMethodsFilterModel {
    return PaymentMethodsFilterModel(
        isStoredCardHidden,
        false,
        isGooglePayHidden,
        isSBPHidden,
        isCashHidden,
        isYandexBankHidden,
        isSplitHidden,
        bankCardTypes
            .map(YaBankCardType::toBankCardType)
            .toMutableList(),
    )
}

/**
 * The order tag is passed through as given, null included.
 */
fun toPaymentToken(token: PaymentToken, orderTag: String?): PaymentTokenWrapper {
    return PaymentTokenWrapper(token.value, orderTag)
}

/**
 * One-to-one mapping by constant with no else branch, so a new core constant breaks compilation
 * here, unlike toCardSystemName.
 */
internal fun com.yandex.payment.sdk.core.data.CardPaymentSystem.toSystemEnum(): CardPaymentSystem {
    return when (this) {
        com.yandex.payment.sdk.core.data.CardPaymentSystem.AmericanExpress -> CardPaymentSystem.AmericanExpress
        com.yandex.payment.sdk.core.data.CardPaymentSystem.DinersClub -> CardPaymentSystem.DinersClub
        com.yandex.payment.sdk.core.data.CardPaymentSystem.DiscoverCard -> CardPaymentSystem.DiscoverCard
        com.yandex.payment.sdk.core.data.CardPaymentSystem.JCB -> CardPaymentSystem.JCB
        com.yandex.payment.sdk.core.data.CardPaymentSystem.HUMO -> CardPaymentSystem.HUMO
        com.yandex.payment.sdk.core.data.CardPaymentSystem.Maestro -> CardPaymentSystem.Maestro
        com.yandex.payment.sdk.core.data.CardPaymentSystem.MasterCard -> CardPaymentSystem.MasterCard
        com.yandex.payment.sdk.core.data.CardPaymentSystem.MIR -> CardPaymentSystem.MIR
        com.yandex.payment.sdk.core.data.CardPaymentSystem.UnionPay -> CardPaymentSystem.UnionPay
        com.yandex.payment.sdk.core.data.CardPaymentSystem.Uzcard -> CardPaymentSystem.Uzcard
        com.yandex.payment.sdk.core.data.CardPaymentSystem.Visa -> CardPaymentSystem.Visa
        com.yandex.payment.sdk.core.data.CardPaymentSystem.VisaElectron -> CardPaymentSystem.VisaElectron
        com.yandex.payment.sdk.core.data.CardPaymentSystem.Unknown -> CardPaymentSystem.Unknown
    }
}
