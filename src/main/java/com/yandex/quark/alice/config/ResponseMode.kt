package com.yandex.quark.alice.config

/** When the assistant speaks its answers. */
sealed class ResponseMode {
    data class ByRequest(val voiceMode: VoiceMode) : ResponseMode()
}
