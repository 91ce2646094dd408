/*
 * Track for a chat voice file identified by fileId. Its uri stays null until load() runs a
 * ChatFileLoader, which requests the file and sets the uri when the provider reports it.
 */
package com.yandex.messaging.audio

import com.yandex.messaging.internal.ExistingChat
import com.yandex.messaging.internal.ServerMessageRef
import unnamed.ChatActions
import unnamed.MessageDraftsProvider

class VoiceFileTrack private constructor(
    val fileId: String,
    val messageRef: ServerMessageRef?,
    val chatId: String,
    loader: TrackLoader,
    seekTo: Long,
    duration: Long
) : BaseAudioTrack(
    loader,
    seekTo,
    duration
) {
    override fun equals(other: Any?): Boolean {
        if (other !is VoiceFileTrack) return false
        // Tracks match when fileId and messageRef are equal, and chatId is ignored. Hashing on
        // fileId alone keeps equal tracks in the same bucket.
        return fileId == other.fileId && messageRef == other.messageRef
    }

    override fun hashCode(): Int {
        return fileId.hashCode()
    }

    companion object {
        fun create(
            actions: ChatActions,
            voiceFilesObservable: MessageDraftsProvider,
            chatId: String,
            messageRef: ServerMessageRef?,
            fileId: String,
            seekTo: Long,
            duration: Long
        ): VoiceFileTrack {
            // Wraps chatId in ExistingChat to build the request that the loader sends.
            return VoiceFileTrack(
                fileId, messageRef, chatId,
                ChatFileLoader(ExistingChat(chatId), actions, voiceFilesObservable, fileId),
                seekTo, duration
            )
        }
    }
}
