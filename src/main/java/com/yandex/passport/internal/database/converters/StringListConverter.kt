/*
 * Converts a list of strings to a JSON array string and back using the default Json instance;
 * deserialize throws on text that is not such an array.
 */
package com.yandex.passport.internal.database.converters

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class StringListConverter {
    /**
     * For example, listOf("a", "b") becomes ["a","b"].
     */
    fun serialize(value: List<String>): String {
        return Json.encodeToString(value)
    }

    fun deserialize(value: String): List<String> {
        return Json.decodeFromString(value)
    }
}
