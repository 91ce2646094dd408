/*
 * Reads a list of payment flags from a JSON map, along with an exp_boxes string read with an
 * empty-string default.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.JsonItem
import com.yandex.xplat.common.MapJsonItem

internal open class PaymentFlags(internal val flags: MutableList<PaymentFlag>, internal val expBoxes: String) {

    companion object {
        fun parse(item: JsonItem): PaymentFlags {
            val success = mutableListOf<PaymentFlag>()
            // Unlike PaymentFlag.parse, nothing here catches exceptions, so an item that is not a
            // map fails this cast and throws.
            val obj = item as MapJsonItem
            val flags = obj.getList("flags")
            val expBoxes = obj.getStringOrDefault("exp_boxes", "")

            // Entries that cannot be parsed are skipped
            for (flag in flags) {
                val pair = PaymentFlag.parse(flag)
                if (pair != null) {
                    success.add(pair)
                }
            }

            return PaymentFlags(success, expBoxes)
        }
    }
}
