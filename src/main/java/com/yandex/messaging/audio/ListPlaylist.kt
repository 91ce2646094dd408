/*
 * Walks a fixed list of tracks forward from index 0, and reset() rewinds it. An empty list
 * triggers an assertion failure when assertions are enabled.
 */
package com.yandex.messaging.audio

import unnamed.Assertions

class ListPlaylist private constructor(private val tracks: List<AudioTrack>) : Playlist {

    private var index: Int = 0

    init {
        if (!Assertions.isDisabled() && tracks.isEmpty()) {
            Assertions.fail("In case of empty tracks list use Playlist.empty()")
        }
    }

    override fun current(): AudioTrack {
        return tracks[index]
    }

    override fun next(): AudioTrack? {
        // At the last track this returns null and does not move. With two tracks, next() gives the
        // second track and then null.
        if (index + 1 >= tracks.size) return null
        index++
        return tracks[index]
    }

    override fun reset() {
        index = 0
    }

    companion object {
        fun of(vararg tracks: AudioTrack) = ListPlaylist(tracks.toList())
    }
}
