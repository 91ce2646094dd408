package com.yandex.xplat.xflags

import com.yandex.xplat.common.JSONItem

/**
 * A typed flag: its name in the flags set, the value it has when the set gives none, and how its
 * value is read from and written to the set's JSON (a value of another kind reads as null).
 */
abstract class Flag<T>(val name: String, val defaultValue: T) {
    abstract fun fromJson(json: JSONItem): T?

    abstract fun toJson(value: T): JSONItem
}
