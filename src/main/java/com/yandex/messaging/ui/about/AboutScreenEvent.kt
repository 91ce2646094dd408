package com.yandex.messaging.ui.about

/** One-off events of the about screen, handled by AboutAppComposeFragment. */
internal sealed interface AboutScreenEvent {
    /** Open the link behind the string resource urlRes. */
    data class OpenUrl(val urlRes: Int) : AboutScreenEvent

    /** A value was copied: show the "copied" toast. */
    object CopyToast : AboutScreenEvent

    object Back : AboutScreenEvent
}
