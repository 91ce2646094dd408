/*
 * Supplies tracks for playback. next() returns null at the end, and reset and finish do nothing
 * unless overridden.
 */
package com.yandex.messaging.audio

interface Playlist {
    fun current(): AudioTrack
    fun next(): AudioTrack?
    fun reset() {}
    suspend fun finish() {}

    companion object {
        fun empty(): Playlist = EmptyPlaylist

        fun ofTrack(audioTrack: AudioTrack): Playlist {
            return ListPlaylist.of(audioTrack)
        }
    }
}
