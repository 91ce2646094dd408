/*
 * Carries an optional order id and user id, reads them from JSON, and turns them back into a
 * string map with the same keys.
 */
package ru.yandex.pro.ya_messenger_platform.logic.models

import java.io.Serializable
import org.json.JSONObject

class SupportMetaInfo(
    val orderId: String?,
    val userId: String?,
) : Serializable {

    /**
     * A missing or empty order_id or user_id becomes null.
     */
    constructor(json: JSONObject) : this(
        orderId = json.optString("order_id").ifEmpty { null },
        userId = json.optString("user_id").ifEmpty { null },
    )

    /**
     * Only ids that are not null are added: with both null the map is empty, and with only userId
     * set it holds just "user_id".
     */
    fun toMap(): Map<String, String> {
        val result = mutableMapOf<String, String>()
        orderId?.let { result.put("order_id", it) }
        userId?.let { result.put("user_id", it) }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SupportMetaInfo) return false
        if (orderId != other.orderId) return false
        if (userId != other.userId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = orderId?.hashCode() ?: 0
        result = 31 * result + (userId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SupportMetaInfo(orderId=$orderId, userId=$userId)"
    }

    companion object
}
