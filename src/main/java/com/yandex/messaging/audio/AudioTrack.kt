/*
 * Declares what a playable track offers: a uri that load() may fill in later, a playback position,
 * a fixed duration and a single listener for uri changes. The companion picks the concrete track
 * kind.
 */
package com.yandex.messaging.audio

import android.net.Uri
import com.yandex.messaging.internal.ServerMessageRef
import unnamed.ChatActions
import unnamed.MessageDraftsProvider

interface AudioTrack {
    var uri: Uri?
    var position: Long
    val duration: Long

    fun load()
    fun hasUri(): Boolean
    fun setCallback(callback: (Uri?) -> Unit)
    fun clearCallback()

    companion object {
        // The default Uri.EMPTY still selects UriLoader, because only a null uri selects
        // NullLoader, yet hasUri() reports false.
        fun create(
            uri: Uri? = Uri.EMPTY,
            seekTo: Long = 0,
            duration: Long = 0
        ) =
            UriTrack.create(uri, seekTo, duration)

        fun createVoiceTrack(
            actions: ChatActions,
            voiceFilesObservable: MessageDraftsProvider,
            chatId: String,
            messageRef: ServerMessageRef?,
            fileId: String,
            seekTo: Long,
            duration: Long
        ): AudioTrack {
            return VoiceFileTrack.create(
                actions, voiceFilesObservable, chatId, messageRef, fileId, seekTo, duration
            )
        }
    }

}
