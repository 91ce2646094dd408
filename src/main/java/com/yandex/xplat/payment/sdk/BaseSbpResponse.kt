/*
 * Decodes the common status fields of an SBP response from JSON into a FileResult.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.JsonItem
import com.yandex.xplat.common.decodeJsonItem
import unnamed.FileResult

class BaseSbpResponse(val status: String, val statusCode: String?, val statusDescription: String?) {
    companion object {
        fun baseFromJsonItem(item: JsonItem): FileResult<BaseSbpResponse> {
            return decodeJsonItem(item) { json ->
                val data = json.castAsMapJsonItem()
                // Only status is read with getString; status_code and status_desc are optional and
                // become null when tryGetString finds nothing.
                val status = data.getString("status")
                val statusCode = data.tryGetString("status_code")
                val statusDescription = data.tryGetString("status_desc")
                BaseSbpResponse(status, statusCode, statusDescription)
            }
        }
    }
}
