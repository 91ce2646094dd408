/*
 * Holds a permission type together with its optional and granted flags.
 */
package com.yandex.quark.permissions

data class PermissionGrant(
    val type: Permission,
    val isOptional: Boolean = false,
    val isGranted: Boolean = false
) {
    /**
     * Returns a copy with isGranted set; the type and optional flag are kept.
     */
    fun granted(): PermissionGrant {
        return copy(isGranted = true)
    }

    override fun toString(): String {
        return "[${type.toAndroidManifestPermission()}, isGranted: $isGranted]"
    }
}
