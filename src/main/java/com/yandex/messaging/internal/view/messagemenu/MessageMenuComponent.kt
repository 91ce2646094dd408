/*
 * Exposes a MessageMenuHolder, built through a Builder that takes the ViewBinder source and an
 * optional local message reference.
 */
package com.yandex.messaging.internal.view.messagemenu

import com.yandex.messaging.internal.LocalMessageRef

interface MessageMenuComponent {
    val messageMenu: MessageMenuHolder

    interface Builder {
        fun withSource(source: MessageMenuHolder.ViewBinder): Builder
        fun withLocalRef(localRef: LocalMessageRef?): Builder

        fun build(): MessageMenuComponent
    }
}
