/*
 * Builds playlists of voice messages for a chat and keeps one track repository per chat id, so
 * later requests for the same chat reuse its cached tracks. Each repository turns message cursors
 * into voice tracks through createAudioTrack.
 */
package com.yandex.messaging.audio

import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.authorized.chat.ChatScopeBridge
import com.yandex.messaging.internal.entities.VoiceMessageData
import unnamed.ChatActions
import unnamed.ChatCursor
import unnamed.ChatRequests
import unnamed.MessageDraftsProvider

class AudioPlaylistProvider(
    private val chatScopeBridge: ChatScopeBridge,
    private val voiceFilesObservable: MessageDraftsProvider,
    private val actions: ChatActions,
) {
    private val repositoriesByChat = mutableMapOf<String, AudioTracksRepository>()

    /**
     * Returns null for messages that are not voice messages or that have no file id; every track
     * starts at position zero and is keyed by the message timestamp.
     */
    private fun createAudioTrack(cursor: ChatCursor, chatId: String): AudioTrack? {
        val voiceData = cursor.getMessageData() as? VoiceMessageData ?: return null
        val fileId = voiceData.fileId ?: return null
        return AudioTrack.createVoiceTrack(
            actions = actions,
            voiceFilesObservable = voiceFilesObservable,
            chatId = chatId,
            messageRef = ServerMessageRef(chatId, cursor.getTimestamp()),
            fileId = fileId,
            seekTo = 0,
            duration = voiceData.duration,
        )
    }

    fun getPlaylist(ref: ServerMessageRef): Playlist {
        val chatId = ref.requiredChatId
        // A repository is created on the first request for a chat and is never removed from the
        // map.
        val repository = repositoriesByChat.getOrPut(chatId) {
            AudioTracksRepository(
                chatScopeBridge = chatScopeBridge,
                chatRequest = ChatRequests.createExistingChat(chatId),
                audioTrackFactory = { cursor -> createAudioTrack(cursor, chatId) },
            )
        }
        return AsyncPlaylist(ref, repository, true)
    }
}
