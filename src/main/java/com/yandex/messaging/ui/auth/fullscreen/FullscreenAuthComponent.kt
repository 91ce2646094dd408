package com.yandex.messaging.ui.auth.fullscreen

/** The fullscreen sign-in screen's graph. Built from MessengerComponent; no caller reads a member of it yet. */
interface FullscreenAuthComponent {
    interface Builder {
        fun build(): FullscreenAuthComponent
    }
}
