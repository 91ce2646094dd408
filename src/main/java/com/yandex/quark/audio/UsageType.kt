/*
 * Kind of audio usage for a sink; DefaultAudioSinkArgs defaults to MEDIA.
 */
package com.yandex.quark.audio

public enum class UsageType {
    MEDIA,
    ASSISTANT,
    VOICE_COMMUNICATION
}
