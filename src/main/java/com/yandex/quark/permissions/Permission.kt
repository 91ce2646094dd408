package com.yandex.quark.permissions

/** A runtime permission the SDK may check or request; each kind names its manifest permission. */
interface Permission {
    fun toAndroidManifestPermission(): String
}
