/*
 * Encoding labels for channel data, with Unknown as a fallback value.
 */
package com.yandex.quark.audio.data

public enum class AudioFormat {
    NoHeaderOpus,
    Pcm,
    Raw,
    Opus,
    Unknown,
}
