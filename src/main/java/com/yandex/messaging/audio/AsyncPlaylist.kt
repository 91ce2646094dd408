package com.yandex.messaging.audio

import com.yandex.messaging.internal.ServerMessageRef

/**
 * The voice message [ref] of a chat as a playlist (AudioPlaylistProvider's): its track is read from
 * the chat's [repository] when the player takes the playlist (finish(), when [readOnFinish]), and
 * current() gives it once read: SilentTrack before that, or when the message has no track. No track
 * follows it.
 */
internal class AsyncPlaylist(
    private val ref: ServerMessageRef,
    private val repository: AudioTracksRepository,
    private val readOnFinish: Boolean,
) : Playlist {

    override fun current(): AudioTrack = repository.getLoadedTrack(ref) ?: SilentTrack

    override fun next(): AudioTrack? = null

    override suspend fun finish() {
        if (readOnFinish) {
            repository.getOrRead(ref)
        }
    }
}
