/*
 * Sealed strategy that fills a track's uri when load() runs.
 */
package com.yandex.messaging.audio

sealed class TrackLoader {
    abstract fun loadInto(audioTrack: AudioTrack)
}
