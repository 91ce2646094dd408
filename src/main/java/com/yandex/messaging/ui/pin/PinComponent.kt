package com.yandex.messaging.ui.pin

/** The pinned chats reorder screen's graph. Built from MessengerComponent; no caller reads a member of it yet. */
interface PinComponent {
    interface Builder {
        fun build(): PinComponent
    }
}
