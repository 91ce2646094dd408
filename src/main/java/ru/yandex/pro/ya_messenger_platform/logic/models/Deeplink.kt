/*
 * Pairs a deeplink with its source, and both JSON keys are required strings.
 */
package ru.yandex.pro.ya_messenger_platform.logic.models

import java.io.Serializable

import org.json.JSONObject

data class Deeplink(val source: String, val deeplink: String): Serializable {
    constructor(json: JSONObject): this(
        json.getString("source"),
        json.getString("deeplink"),
    )
}
