/*
 * Two choices of subtitle content, used as UserListConfiguration's nullable preferred mode.
 */
package com.yandex.messaging.ui.userlist

enum class SubtitleInfoMode {
    Status, OrganizationInfo
}
