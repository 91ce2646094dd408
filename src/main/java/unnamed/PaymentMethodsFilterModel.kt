package unnamed

/** Which kinds of payment methods the backend list is cut down to; asString() is its analytics form. */
class PaymentMethodsFilterModel(
    val isStoredCardAvailable: Boolean,
    val isApplePayAvailable: Boolean,
    val isGooglePayAvailable: Boolean,
    val isSBPAvailable: Boolean,
    val isCashAvailable: Boolean,
    val isYandexBankAvailable: Boolean,
    val isSplitAvailable: Boolean,
    val bankCardTypes: MutableList<com.yandex.xplat.payment.sdk.YaBankCardType>,
) {
    fun asString(): String =
        "storedCard=$isStoredCardAvailable,applePay=$isApplePayAvailable,googlePay=$isGooglePayAvailable," +
            "sbp=$isSBPAvailable,cash=$isCashAvailable,yandexBank=$isYandexBankAvailable,split=$isSplitAvailable," +
            "bankCardTypes=${bankCardTypes.joinToString("|")}"
}

/** The items that pass the predicate, in order. */
fun <T> filterList(list: List<T>, predicate: (T) -> Boolean): List<T> = list.filter(predicate)
