/*
 * Three avatar kinds: an icon, a placeholder, or none.
 */
package com.yandex.messaging.internal.displayname

enum class AvatarType {
    ICON,
    PLACEHOLDER,
    EMPTY
}
