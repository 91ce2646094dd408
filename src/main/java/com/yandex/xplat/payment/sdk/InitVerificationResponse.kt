/*
 * Decodes an init-verification reply and keeps only the object under "tokenization_context", as a
 * MapJsonItem.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.JsonItem
import com.yandex.xplat.common.MapJsonItem
import com.yandex.xplat.common.decodeJsonItem
import unnamed.FileResult

class InitVerificationResponse(
    val tokenizationContext: MapJsonItem
) {
    companion object {
        fun fromJsonItem(item: JsonItem): FileResult<InitVerificationResponse> {
            return decodeJsonItem(item) {
                val jsonObject = it.asMap()
                // Any other top-level keys are ignored, and the context stays raw JSON instead of
                // being parsed into fields.
                val tokenizationContext = jsonObject.get("tokenization_context").asMap()
                InitVerificationResponse(tokenizationContext = tokenizationContext)
            }
        }
    }
}
