/*
 * Stores a string list as JSON array text, parsing null or malformed text to defaultValue.
 */
package com.yandex.passport.internal.flags

import org.json.JSONArray

class JsonArrayFlag(key: String, defaultValue: List<String>) :
    Flag<List<String>>(key, defaultValue, type = Type.JSON_ARRAY) {

    override fun parse(value: String?): List<String> {
        if (value == null) return defaultValue

        return try {
            // optString turns non-string elements into text, so [1, true] parses as "1" and
            // "true".
            val json = JSONArray(value)
            (0 until json.length()).map { json.optString(it) }
        } catch (e: Exception) {
            defaultValue
        }
    }

    override fun serialize(value: List<String>?): String? {
        if (value == null) return null

        return JSONArray(value).toString()
    }
}
