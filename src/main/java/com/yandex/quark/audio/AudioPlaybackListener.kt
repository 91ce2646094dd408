package com.yandex.quark.audio

/** Hears when the SDK starts and stops playing sound. */
interface AudioPlaybackListener {
    fun onPlaybackStarted()
    fun onPlaybackStopped()
}
