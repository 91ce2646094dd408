package com.yandex.messaging.ui.starred

/** The starred messages screen's graph. Built from MessengerComponent; no caller reads a member of it yet. */
interface StarredComponent {
    interface Builder {
        fun build(): StarredComponent
    }
}
