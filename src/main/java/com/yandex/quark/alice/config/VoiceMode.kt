package com.yandex.quark.alice.config

/** Whether the assistant answers with voice. */
sealed class VoiceMode {
    object Unspecified : VoiceMode()
    object Voice : VoiceMode()
    object Silent : VoiceMode()
}
