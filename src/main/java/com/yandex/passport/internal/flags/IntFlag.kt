/*
 * Stores an integer flag as decimal text; non-numeric or null text parses to defaultValue.
 */
package com.yandex.passport.internal.flags

class IntFlag(key: String, defaultValue: Int) :
    Flag<Int>(key, defaultValue, type = Type.INT) {

    override fun parse(value: String?): Int {
        return value?.toIntOrNull() ?: defaultValue
    }

    override fun serialize(value: Int?): String? = value?.toString()
}
