/*
 * Holds a named flag value that is read from a JSON map and shown as "name: value".
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.JsonItem
import com.yandex.xplat.common.MapJsonItem

open class PaymentFlag(val name: String, val value: String) {
    public open fun toDisplayString(): String = "${name}: ${value}"

    public companion object {
        /**
         * A non-map item, or any other RuntimeException while reading, makes the result null.
         */
        fun parse(item: JsonItem): PaymentFlag? = try {
            val obj = item as MapJsonItem
            PaymentFlag(
                obj.getString("name"),
                obj.getString("value")
            )
        } catch (e: RuntimeException) {
            null
        }
    }
}
