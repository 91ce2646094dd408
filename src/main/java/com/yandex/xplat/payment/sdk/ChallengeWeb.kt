/*
 * Builds a ChallengeWeb, which carries only the challenge method and the page URL from the web_url
 * key, out of a JSON challenge map.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.JsonItem
import com.yandex.xplat.common.decodeJsonItem
import unnamed.ChallengeInfo
import unnamed.FileResult

open class ChallengeWeb (method: String, val web_url: String) : ChallengeInfo(method) {
    companion object {
        fun fromJsonItem(item: JsonItem): FileResult<ChallengeWeb> {
            return decodeJsonItem(item) {
                // Both keys are required reads through getString.
                val json = it.castAsMap()
                ChallengeWeb(
                    method = json.getString("method"),
                    web_url = json.getString("web_url")
                )
            }
        }
    }
}
