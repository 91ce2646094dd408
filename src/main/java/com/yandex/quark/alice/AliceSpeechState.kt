package com.yandex.quark.alice

/** Whether the assistant is speaking. */
sealed class AliceSpeechState {
    object Idle : AliceSpeechState()
    object Speaking : AliceSpeechState()
}
