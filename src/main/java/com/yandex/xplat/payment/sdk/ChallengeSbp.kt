/*
 * Builds a ChallengeSbp, holding the method, form URL and QR code id, from a JSON challenge map.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.JsonItem
import com.yandex.xplat.common.decodeJsonItem
import unnamed.ChallengeInfo
import unnamed.FileResult

open class ChallengeSbp(method: String, val formUrl: String, val qrcId: String) : ChallengeInfo(method) {
     companion object {
        fun fromJsonItem(item: JsonItem): FileResult<ChallengeSbp> {
            return decodeJsonItem(item) {
                // All three keys are read with getString rather than tryGetString, so none of them
                // is treated as optional.
                val json = it.castAsMap()
                ChallengeSbp(
                    method = json.getString("method"),
                    formUrl = json.getString("form_url"),
                    qrcId = json.getString("qrc_id")
                )
            }
        }
    }
}
