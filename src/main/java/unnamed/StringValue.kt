/*
 * Wraps a String as a PaymentField subtype, left open for subclassing.
 */
package unnamed

import com.yandex.xplat.payment.sdk.PaymentField as Value

open class StringValue(val value: String) : Value()
