/*
 * current() builds a new empty-uri track on each call, and next() never advances.
 */
package com.yandex.messaging.audio

object EmptyPlaylist : Playlist {
    override fun current() = AudioTrack.create()
    override fun next() = null
}
