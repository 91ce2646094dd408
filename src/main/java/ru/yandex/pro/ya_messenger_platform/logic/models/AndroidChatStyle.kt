/*
 * Holds Android chat style resource names for light and dark modes plus their package, read from
 * JSON.
 */
package ru.yandex.pro.ya_messenger_platform.logic.models

import java.io.Serializable

import org.json.JSONObject

data class AndroidChatStyle(val lightResourceName: String, val darkResourceName: String, val packageName: String): Serializable{
    companion object {
        /**
         * All three keys are required, and getString throws JSONException if any is missing.
         */
        fun fromJson(json: JSONObject): AndroidChatStyle {
            return AndroidChatStyle(
                json.getString("light_resource_name"),
                json.getString("dark_resource_name"),
                json.getString("package_name")
            )
        }
    }
}
