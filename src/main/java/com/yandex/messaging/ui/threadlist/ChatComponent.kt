package com.yandex.messaging.ui.threadlist

import com.yandex.messaging.ChatRequest
import unnamed.ChatBrick

interface ChatComponent {
    val chatBrick: ChatBrick

    /**
     * ChatBrickCache sets an ExistingChat request before each build.
     */
    interface ChatComponentBuilder {

        fun setChatRequest(chatRequest: ChatRequest): ChatComponentBuilder

        fun build(): ChatComponent
    }
}
