/*
 * Wraps the Android chat style parsed from the required android_style object of a JSON payload.
 */
package ru.yandex.pro.ya_messenger_platform.logic.models

import java.io.Serializable

import org.json.JSONObject

data class ChatStyle(val androidStyle: AndroidChatStyle): Serializable {
    companion object {
        fun fromJson(json: JSONObject): ChatStyle {
            return ChatStyle(AndroidChatStyle.fromJson(json.getJSONObject("android_style")))
        }
    }
}
