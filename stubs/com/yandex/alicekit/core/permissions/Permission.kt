// Stand-in for the maker's alicekit permissions library (not in the tree): the runtime permissions
// its callers name, each with the platform's permission string.
package com.yandex.alicekit.core.permissions

enum class Permission(val permissionString: String) {
    BLUETOOTH_CONNECT("android.permission.BLUETOOTH_CONNECT"),
    CAMERA("android.permission.CAMERA"),
    READ_CONTACTS("android.permission.READ_CONTACTS"),
    READ_MEDIA_IMAGES("android.permission.READ_MEDIA_IMAGES"),
    READ_MEDIA_VIDEO("android.permission.READ_MEDIA_VIDEO"),
    READ_MEDIA_VISUAL_USER_SELECTED("android.permission.READ_MEDIA_VISUAL_USER_SELECTED"),
    READ_PHONE_STATE("android.permission.READ_PHONE_STATE"),
    RECORD_AUDIO("android.permission.RECORD_AUDIO"),
    WRITE_EXTERNAL_STORAGE("android.permission.WRITE_EXTERNAL_STORAGE");

    companion object {
        fun of(permissionString: String): Permission? = entries.firstOrNull { it.permissionString == permissionString }
    }
}
