package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.JsonItem
import com.yandex.xplat.common.decodeJsonItem
import unnamed.FileResult

/** The common part of every diehard (card backend) reply: status with optional code and text. */
open class DiehardResponse(val status: String, val statusCode: String?, val statusDescription: String?) {
    companion object {
        fun fromJsonItem(item: JsonItem): FileResult<DiehardResponse> = decodeJsonItem(item) {
            val json = it.castAsMap()
            DiehardResponse(json.getString("status"), json.tryGetString("status_code"), json.tryGetString("status_desc"))
        }
    }
}

/** A diehard reply that also tells the 3-DS status. */
open class DiehardStatus3dsResponse(status: String, statusCode: String?, statusDescription: String?, val status3ds: String?) :
    DiehardResponse(status, statusCode, statusDescription) {
    companion object {
        fun fromJsonItem(item: JsonItem): FileResult<DiehardStatus3dsResponse> = decodeJsonItem(item) {
            val base = DiehardResponse.fromJsonItem(it).getValue()
            DiehardStatus3dsResponse(base.status, base.statusCode, base.statusDescription, it.castAsMap().tryGetString("status_3ds"))
        }
    }
}
