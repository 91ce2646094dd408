package com.yandex.messaging.ui.chatcreate.chatcreateinfo

/** The chat creation info screen's graph. Built from MessengerComponent; no caller reads a member of it yet. */
interface ChatCreateInfoComponent {
    interface Builder {
        fun build(): ChatCreateInfoComponent
    }
}
