/*
 * Carries any manifest name that has no dedicated kind and returns it unchanged. Two instances
 * with equal names are equal.
 */
package com.yandex.quark.permission.kinds

import com.yandex.quark.permissions.Permission

public class UndefinedAndroidPermission(private val name: String) : Permission {

    override fun equals(other: Any?): Boolean {
        return other is UndefinedAndroidPermission && other.name == name
    }

    /**
     * Hashing the name alone keeps this consistent with equals, for use in sets and map keys.
     */
    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun toAndroidManifestPermission(): String {
        return name
    }
}
