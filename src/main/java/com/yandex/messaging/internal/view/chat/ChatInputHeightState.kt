package com.yandex.messaging.internal.view.chat

import kotlinx.coroutines.flow.MutableStateFlow

/** The chat input's height in pixels, which the suggestion bricks above the input follow (0 before it is laid out). */
class ChatInputHeightState {
    val stateFlow = MutableStateFlow(0)
}
