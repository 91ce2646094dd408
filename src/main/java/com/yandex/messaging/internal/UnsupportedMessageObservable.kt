package com.yandex.messaging.internal

import unnamed.Subscription

/** The stand-in text of a message this version cannot show, by its author. */
interface UnsupportedMessageObservable {

    fun interface Listener {
        fun onUnsupportedText(text: CharSequence?)
    }

    fun subscribe(listener: Listener, author: String): Subscription?
}
