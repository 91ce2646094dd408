/*
 * Decodes a tokenize response from a JSON map. It holds a string "id" plus a nested "result"
 * object that TokenizeResult parses.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.JsonItem
import com.yandex.xplat.common.decodeJsonItem
import unnamed.FileResult

class TokenizeResponse(val id: String, val result: TokenizeResult) {


    companion object {
        fun fromJsonItem(item: JsonItem): FileResult<TokenizeResponse> = decodeJsonItem(item) { json ->
            val it = json.asMap()

            val id =it.getString("id")
            // unwrap extracts the nested result from its FileResult. The id is typed non-null,
            // unlike every field of TokenizeResult.
            val result = TokenizeResult.fromJsonItem(it.getItem("result")).unwrap()

            TokenizeResponse(id, result)
        }
    }
}
