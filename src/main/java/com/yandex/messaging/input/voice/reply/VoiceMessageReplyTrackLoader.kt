/*
 * Loads the voice message that a reply points to as an AudioTrack and keeps each result in a map
 * keyed by message timestamp. load waits for the chat component and reads the message from its
 * cache storage on the IO dispatcher. It then builds a track from the voice data, starts loading
 * it and stores it.
 */
package com.yandex.messaging.input.voice.reply

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.audio.AudioTrack
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.authorized.chat.ChatScopeBridge
import com.yandex.messaging.internal.entities.VoiceMessageData
import kotlinx.coroutines.withContext
import unnamed.ChatActions
import unnamed.ChatCursor
import unnamed.CoroutineDispatchers
import unnamed.IdHolder
import unnamed.MessageDraftsProvider

internal class VoiceMessageReplyTrackLoader(
    private val chatRequest: ChatRequest,
    private val chatScopeBridge: ChatScopeBridge,
    private val dispatchers: CoroutineDispatchers,
    private val voiceFilesObservable: MessageDraftsProvider,
    private val actions: ChatActions,
) {
    /**
     * Keyed only by the reference's timestamp, not by chat id.
     */
    private val tracks = mutableMapOf<Long, AudioTrack?>()

    suspend fun load(
        chatId: String,
        ref: IdHolder,
        originalServerMessageRef: ServerMessageRef,
    ): AudioTrack? {
        // A stored track is returned as is, because load() runs only when a track is first built.
        tracks[ref.timestamp]?.let { return it }
        val chatComponent = chatScopeBridge.awaitChatComponent(chatRequest)
        val cacheStorage = chatComponent.cacheStorage
        val persistentChat = chatComponent.persistentChat
        // use closes the cursor even if building the track throws.
        val track = withContext(dispatchers.io()) {
            cacheStorage.queryMessage(persistentChat.internalId, ref)
                .use { cursor ->
                    createTrackFromCursor(cursor, chatId, originalServerMessageRef)
                }
        }
        // Only freshly created tracks are loaded; the result is cached even when null.
        track?.load()
        tracks[ref.timestamp] = track
        return track
    }

    private fun createTrackFromCursor(
        cursor: ChatCursor,
        chatId: String,
        serverMessageRef: ServerMessageRef,
    ): AudioTrack? = if (cursor.moveToFirst()) {
        // Only the first row is read; a row whose data is not VoiceMessageData, or has no fileId,
        // yields null.
        val message = cursor.getMessageData() as? VoiceMessageData
        message?.fileId?.let {
            AudioTrack.createVoiceTrack(actions, voiceFilesObservable, chatId, serverMessageRef, it, 0L, message.duration)
        }
    } else {
        null
    }
}
