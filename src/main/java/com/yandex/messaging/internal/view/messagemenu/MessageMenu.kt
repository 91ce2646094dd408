/*
 * Declares a message menu that exposes its view as a PublicReactionsAdapter, and a factory that
 * builds one for a server message reference.
 */
package com.yandex.messaging.internal.view.messagemenu

import com.yandex.messaging.internal.ServerMessageRef
import unnamed.PublicReactionsAdapter

interface MessageMenu {

    val menuView: PublicReactionsAdapter

    interface MessageMenuFactory {
        fun createFor(serverMessageRef: ServerMessageRef): MessageMenu
    }
}
