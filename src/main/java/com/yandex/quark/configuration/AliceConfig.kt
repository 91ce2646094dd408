package com.yandex.quark.configuration

import com.yandex.quark.alice.config.ResponseMode
import com.yandex.quark.alice.config.VoiceMode

/**
 * Application specific settings for Voice Assistant.
 */
data class AliceConfig(

    /**
     * Application id of the voice assistant
     */
    val appId: String,

    /**
     * SpeechKit api key
     */
    val speechkitApiKey: String,

    val isSpotterEnabled: Boolean = false,

    /**
     * Empty by default
     */
    val uuid: String = "",

    /**
     * Response mode (see [ResponseMode])
     *
     * Defaults to: [ResponseMode.ByRequest] [VoiceMode.Unspecified]
     */
    val responseMode: ResponseMode = ResponseMode.ByRequest(VoiceMode.Unspecified),

    /**
     * Whether the vocalizer is enabled, disabled by default
     */
    val vocalizerEnabled: Boolean = false,
)
