/*
 * Keeps the meta parameters as one JSON string instead of typed fields, so every key of the source
 * object passes through unchanged.
 */
package ru.yandex.pro.ya_messenger_platform.logic.models

import java.io.Serializable
import org.json.JSONObject

class SupportMetaInfoV2 (
    val metaParams: String,
) : Serializable {

    /**
     * Equality and hashing work on this serialized text, not on the JSON structure.
     */
    constructor(json: JSONObject) : this(json.toString())

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SupportMetaInfoV2) return false
        if (metaParams != other.metaParams) return false
        return true
    }

    override fun hashCode(): Int {
        var result = metaParams.hashCode()
        return result
    }

    override fun toString(): String {
        return "SupportMetaInfoV2(metaParams=$metaParams)"
    }
}
