package com.yandex.passport.internal.ui.sloth.menu.host

import android.os.Message

/** Reads what a host app's message carries in its data bundle. */
internal object HostMessages {
    /** The string under [key], or null when the message has no data or no such string. */
    fun extractString(message: Message, key: String): String? = message.peekData()?.getString(key)
}
