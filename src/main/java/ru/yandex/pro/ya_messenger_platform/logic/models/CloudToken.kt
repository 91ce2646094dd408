/*
 * Holds a push token and its service type, parsed from JSON where token_type must be fcm or hms.
 */
package ru.yandex.pro.ya_messenger_platform.logic.models

import com.yandex.messaging.TokenType

import java.io.Serializable

import org.json.JSONObject

import ru.yandex.pro.ya_messenger_platform.logic.exceptions.UndefinedTokenTypeException

data class CloudToken(val token: String, val tokenType: TokenType) : Serializable {
    /**
     * Matching is exact and case-sensitive, so values such as Fcm or HMS throw
     * UndefinedTokenTypeException.
     */
    constructor(json: JSONObject) : this(
        json.getString("token"),
        when (val tokenTypeName = json.getString("token_type")) {
            "fcm" -> TokenType.Fcm
            "hms" -> TokenType.Hms
            else -> throw UndefinedTokenTypeException(tokenTypeName)
        }
    )
}
