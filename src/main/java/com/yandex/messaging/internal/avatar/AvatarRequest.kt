package com.yandex.messaging.internal.avatar

/**
 * An avatar to show at [size] px: the picture at [avatarUrl] if there is one, else the initials of
 * [name] on the colour [colorKey] gives.
 */
data class AvatarRequest(
    val avatarUrl: String?,
    val size: Int,
    val name: String?,
    val colorKey: String,
) {
    companion object {
        fun create(avatarUrl: String?, size: Int, name: String?, colorKey: String) = AvatarRequest(avatarUrl, size, name, colorKey)
    }
}
