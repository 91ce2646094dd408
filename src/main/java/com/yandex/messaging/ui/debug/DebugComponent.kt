package com.yandex.messaging.ui.debug

/** The debug panel's graph. Built from MessengerComponent; no caller reads a member of it yet. */
interface DebugComponent {
    interface Builder {
        fun build(): DebugComponent
    }
}
