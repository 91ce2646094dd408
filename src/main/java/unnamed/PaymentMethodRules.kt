package unnamed

import com.yandex.payment.sdk.core.data.PaymentMethod

/** A technical fault of the payment API that the screen reports to the user. */
class ApiTechnicalException(message: String) : Exception(message)

/** The bank account method, whose entry depends on the bank's state. */
fun PaymentMethod.isYandexBank(): Boolean = this is PaymentMethod.YandexBank

/** A method the select screen puts first once the bank has loaded: the bank's. */
fun PaymentMethod.isSelectable(): Boolean = isYandexBank()

/** A method that pays from the bank's card. */
fun PaymentMethod?.isBankCard(): Boolean = this is PaymentMethod.YandexBank

/** The bank card's binding id (null for other methods). */
fun PaymentMethod?.getBindingId(): String? = (this as? PaymentMethod.YandexBank)?.id
