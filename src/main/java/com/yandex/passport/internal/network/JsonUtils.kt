package com.yandex.passport.internal.network

import org.json.JSONObject

object JsonUtils {

    /**
     * @return the string value of [key], or null if it is missing, null or empty
     */
    @JvmStatic
    fun JSONObject.optNonEmptyString(key: String): String? {
        // getString throws on a missing key and turns JSON null into the text "null".
        if (!has(key) || isNull(key)) {
            return null
        }
        val string: String? = getString(key)
        return if (string.isNullOrEmpty()) null else string
    }
}
