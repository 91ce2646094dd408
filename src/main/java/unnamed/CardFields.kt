package unnamed

import com.yandex.xplat.payment.sdk.PaymentField

/** The card number as typed (digits only). */
open class NumberField(val value: String) : PaymentField()

/** A field checked only by its length, e.g. the CVV. */
open class LengthCheckedField(val value: String) : PaymentField()

object LuhnValidator {
    /** The Luhn checksum over the digits; anything but digits fails. */
    fun isValid(number: String): Boolean {
        if (number.isEmpty() || number.any { !it.isDigit() }) return false
        var sum = 0
        number.reversed().forEachIndexed { i, c ->
            var d = c - '0'
            if (i % 2 == 1) {
                d *= 2
                if (d > 9) d -= 9
            }
            sum += d
        }
        return sum % 10 == 0
    }
}

object CardNumberUtils {
    fun isEmpty(value: String?): Boolean = value.isNullOrEmpty()
    fun isValid(value: String?): Boolean = !value.isNullOrEmpty()
}

object PaymentSdkLogger {
    fun log(message: String) {
        android.util.Log.i("PaymentSdk", message)
    }
}
