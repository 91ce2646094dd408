/*
 * Stores a boolean flag as "1" or "0"; parse maps any other text, such as "true" or null, to
 * defaultValue.
 */
package com.yandex.passport.internal.flags

class BooleanFlag(key: String, defaultValue: Boolean) :
    Flag<Boolean>(key, defaultValue, type = Type.BOOLEAN) {

    override fun parse(value: String?): Boolean {
        return when (value) {
            "1" -> true
            "0" -> false
            else -> defaultValue
        }
    }

    override fun serialize(value: Boolean?): String? =
        when (value) {
            null -> null
            true -> "1"
            false -> "0"
        }
}
