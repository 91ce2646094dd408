/*
 * Invite link handling choice: none, the current environment only, or all environments.
 */
package com.yandex.messaging.sdk

enum class MessengerInviteLinkHandleFlag {
    NOT_HANDLE,
    HANDLE_CURRENT_ENVIRONMENT,
    HANDLE_ALL
}
