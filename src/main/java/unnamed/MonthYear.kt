/*
 * Payment field holding a month and year as separate strings.
 */
package unnamed

import com.yandex.xplat.payment.sdk.PaymentField

open class MonthYear constructor(val month: String, val year: String) : PaymentField()
