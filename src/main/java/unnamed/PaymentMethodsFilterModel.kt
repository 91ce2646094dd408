package unnamed

/** Which kinds of payment methods are left out of the backend list; asString() is its analytics form. */
class PaymentMethodsFilterModel(
    val isStoredCardHidden: Boolean,
    val isApplePayHidden: Boolean,
    val isGooglePayHidden: Boolean,
    val isSBPHidden: Boolean,
    val isCashHidden: Boolean,
    val isYandexBankHidden: Boolean,
    val isSplitHidden: Boolean,
    val bankCardTypes: MutableList<com.yandex.xplat.payment.sdk.YaBankCardType>,
) {
    fun asString(): String =
        "storedCard=$isStoredCardHidden,applePay=$isApplePayHidden,googlePay=$isGooglePayHidden," +
            "sbp=$isSBPHidden,cash=$isCashHidden,yandexBank=$isYandexBankHidden,split=$isSplitHidden," +
            "bankCardTypes=${bankCardTypes.joinToString("|")}"
}

/** The items that pass the predicate, in order. */
fun <T> filterList(list: List<T>, predicate: (T) -> Boolean): List<T> = list.filter(predicate)
