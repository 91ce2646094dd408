package com.yandex.messaging.ui.blocked

/** The blocked users screen's graph. Built from MessengerComponent; no caller reads a member of it yet. */
interface BlockedComponent {
    interface Builder {
        fun build(): BlockedComponent
    }
}
