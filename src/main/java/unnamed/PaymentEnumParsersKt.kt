/*
 * Matches strings against enum constants by comparing them with each constant's toString().
 */
package unnamed

import com.yandex.xplat.payment.sdk.FamilyInfoFrame
import com.yandex.xplat.payment.sdk.PaymentMethodType
import com.yandex.xplat.payment.sdk.YaBankCardType
import java.util.Locale

fun parseFamilyInfoFrame(value: String): FamilyInfoFrame? {
    // The input is lowercased with the default locale, so a match happens only when the constant's
    // toString() equals that lowercased text.
    return when (value.lowercase(Locale.getDefault())) {
        FamilyInfoFrame.day.toString() -> FamilyInfoFrame.day
        FamilyInfoFrame.week.toString() -> FamilyInfoFrame.week
        FamilyInfoFrame.month.toString() -> FamilyInfoFrame.month
        else -> null
    }
}

public fun parsePaymentMethodType(strType: String?): PaymentMethodType {
    // Null or unknown text falls back to Card, so this never returns null.
    return when(strType) {
        PaymentMethodType.SbpToken.toString() -> PaymentMethodType.SbpToken
        PaymentMethodType.Card.toString() -> PaymentMethodType.Card
        else -> PaymentMethodType.Card
    }
}

public fun parseYaBankCardType(strName: String?): YaBankCardType? {
    // Matching is exact and case-sensitive, and null or unknown text gives null.
    return when (strName) {
        YaBankCardType.YANDEX_BANK_PLUS_CARD.toString() -> YaBankCardType.YANDEX_BANK_PLUS_CARD
        YaBankCardType.YANDEX_BANK_PRO_CARD.toString() -> YaBankCardType.YANDEX_BANK_PRO_CARD
        YaBankCardType.YANDEX_BANK_CREDIT_LIMIT_CARD.toString() -> YaBankCardType.YANDEX_BANK_CREDIT_LIMIT_CARD
        else -> null
    }
}
