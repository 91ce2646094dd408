/*
 * A text flag: a null stored value parses to the default, and serialize passes values through
 * unchanged.
 */
package com.yandex.passport.internal.flags

class StringFlag(key: String, defaultValue: String) :
    Flag<String>(key, defaultValue, type = Type.STRING) {

    override fun parse(value: String?): String = value ?: defaultValue

    override fun serialize(value: String?): String? = value
}
