package com.yandex.attachments.common.model

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/**
 * A payload kept as it is sent: any JSON value (maps, lists, strings, numbers, booleans, null).
 * MoshiProvider adds [getAdapter] to the messenger's Moshi, so a Payload field reads and writes its
 * JSON unchanged.
 */
class Payload(val value: Any?) {

    companion object {
        @JvmStatic
        fun getAdapter(): Any = PayloadAdapter
    }
}

internal object PayloadAdapter {
    @FromJson
    fun fromJson(reader: JsonReader): Payload = Payload(reader.readJsonValue())

    @ToJson
    fun toJson(writer: JsonWriter, payload: Payload) {
        writer.jsonValue(payload.value)
    }
}
