package unnamed

import com.yandex.payment.sdk.core.data.PaymentKitError

/** A step of a flow that can fail: a value, or the error it ended with. */
sealed class Outcome<out T> {
    class Value<out T>(val value: T) : Outcome<T>()
    class Error(val error: PaymentKitError?) : Outcome<Nothing>()
}
