/*
 * Picks a placeholder's outline: a circle, or a rounded rect with a pixel corner radius.
 */
package com.yandex.messaging.internal.avatar

sealed class AvatarShape {
    object CircleShape : AvatarShape()

    class RoundedRectShape(val cornerRadiusPx: Int) : AvatarShape()
}
