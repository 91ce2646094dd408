/*
 * Declares a per-chat component that exposes the timeline brick and is built from a ChatRequest.
 */
package com.yandex.messaging.ui.threadlist

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.ui.timeline.TimelineFragmentBrick

interface ChatComponent {
    val chatBrick: TimelineFragmentBrick

    interface ChatComponentBuilder {

        fun setChatRequest(chatRequest: ChatRequest): ChatComponentBuilder

        fun build(): ChatComponent
    }
}
