/*
 * A tokenization result read from a JSON map in which every field is optional. "pmd" and "psd"
 * become the payment method and session data, and "key_id" and "token" fill the last two fields.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.JsonItem
import com.yandex.xplat.common.decodeJsonItem
import unnamed.FileResult

class TokenizeResult(val paymentMethodData: String?, val paymentSessionData: String?, val keyId: String? = null, val token: String? = null) {

    companion object {
        fun fromJsonItem(item: JsonItem): FileResult<TokenizeResult> = decodeJsonItem(item) { json ->
            val it = json.asMap()

            val paymentMethodData = it.getStringOrNull("pmd")
            val paymentSessionData = it.getStringOrNull("psd")

            // A missing key becomes null instead of failing the decode. When the class is built
            // directly, keyId and token default to null.
            TokenizeResult(paymentMethodData, paymentSessionData, it.getStringOrNull("key_id"), it.getStringOrNull("token"))
        }
    }
}
