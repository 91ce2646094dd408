package com.yandex.messaging.ui.selectusers

/** What the user picker does with the users chosen: add them to the chat, or make them its admins. */
enum class RequestUserForActionBehaviour {
    ADD_TO_CHAT,
    ADD_ADMIN,
}
