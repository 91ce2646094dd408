/*
 * Stores an enum as its ordinal text; parse indexes values, so values must be in ordinal order,
 * and bad or out-of-range text gives defaultValue.
 */
package com.yandex.passport.internal.flags

class EnumFlag<T : Enum<T>>(
    key: String,
    defaultValue: T,
    val values: Array<T>
) : Flag<T>(key, defaultValue, type = Type.ENUM) {

    override fun parse(value: String?): T {
        val intValue = value?.toIntOrNull()
        if (intValue != null && intValue in values.indices) {
            return values[intValue]
        }
        return defaultValue
    }

    override fun serialize(value: T?): String? = value?.ordinal?.toString()
}
