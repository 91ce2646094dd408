/*
 * Reads and caches the audio tracks for the messages of one chat. A lookup checks the concurrent
 * cache first. On a miss it waits for the chat component, finds the message cursor, builds a track
 * with the injected factory and loads it on the main thread. Misses that yield no track are cached
 * as SilentTrack so they are not read again.
 */
package com.yandex.messaging.audio

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.authorized.chat.ChatScopeBridge
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ChatCursor
import unnamed.Logger

internal class AudioTracksRepository(
    private val chatScopeBridge: ChatScopeBridge,
    private val chatRequest: ChatRequest,
    private val audioTrackFactory: (cursor: ChatCursor) -> AudioTrack?,
) {
    // SilentTrack marks a message for which no track could be read
    private val loadedTracks = ConcurrentHashMap<ServerMessageRef, AudioTrack>()

    /**
     * Checks only the cache and never reads; a cached SilentTrack is reported as null.
     */
    fun getLoadedTrack(ref: ServerMessageRef): AudioTrack? =
        loadedTracks[ref]?.takeIf { it != SilentTrack }

    suspend fun getOrRead(serverMessageRef: ServerMessageRef): AudioTrack? {
        loadedTracks[serverMessageRef]?.let { return it.takeIf { track -> track != SilentTrack } }
        // ConcurrentHashMap rejects null values, so a null result is stored as SilentTrack.
        return readTrackFromCursor(serverMessageRef).also { loadedTracks[serverMessageRef] = it ?: SilentTrack }
    }

    private suspend fun readTrackFromCursor(id: ServerMessageRef): AudioTrack? {
            if (Logger.isEnabled()) {
                Logger.log("AudioTrackRepository", "readTrackFromCursor(id=$id)")
            }

            // Suspends until the chat component for chatRequest is available.
            val timelineReader = chatScopeBridge.awaitChatComponent(chatRequest).timelineReader

            // The cursor stays open until the factory and the main-thread load finish, then use
            // closes it, also when an exception is thrown.
            return timelineReader.findMessage(id)?.use { cursor ->
                audioTrackFactory(cursor)?.also { track ->
                    withContext(Dispatchers.Main) {
                        track.load()
                    }
                }
            }
    }
}
