/*
 * Abstracts a player that plays and pauses tracks, reports whether it is playing, and accepts
 * listeners.
 */
package com.yandex.messaging.audio

interface AudioPlayer {
    fun addListener(listener: AudioPlayerListener)
    fun removeListener(listener: AudioPlayerListener)

    fun play(track: AudioTrack)
    fun pause()
    val isPlaying: Boolean

    interface AudioPlayerListener
}
