package com.yandex.passport.internal.flags

/**
 * Not a setting: the heading of a group of flags on the experiments screen. Its value is its key.
 */
class TitleFlag(key: String) : Flag<String>(key, key, type = Type.TITLE) {

    override fun parse(value: String?): String = defaultValue

    override fun serialize(value: String?): String? = value
}
