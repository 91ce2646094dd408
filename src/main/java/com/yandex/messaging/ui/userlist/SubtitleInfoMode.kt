package com.yandex.messaging.ui.userlist

/**
 * UserListConfiguration holds this as nullable, defaulting to null.
 */
internal enum class SubtitleInfoMode {
    Status, OrganizationInfo
}
