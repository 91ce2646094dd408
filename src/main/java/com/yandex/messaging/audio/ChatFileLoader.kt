/*
 * Loads a voice file by asking chat actions for it and then subscribing to the provider, which
 * writes every uri reported for this fileId into the track.
 */
package com.yandex.messaging.audio

import com.yandex.messaging.ChatRequest
import unnamed.CancellableCall
import unnamed.ChatActions
import unnamed.MessageDraftsProvider

class ChatFileLoader(
    private val chatRequest: ChatRequest,
    private val actions: ChatActions,
    private val voiceFilesObservable: MessageDraftsProvider,
    private val fileId: String
) : TrackLoader() {

    private var pendingRequest: CancellableCall? = null

    override fun loadInto(audioTrack: AudioTrack) {
        actions.requestVoiceFile(chatRequest, fileId)
        // Cancels the previous subscription, so repeated load() calls leave only one subscription
        // writing to the track.
        pendingRequest?.cancel()
        pendingRequest = voiceFilesObservable.subscribe(fileId) {
            audioTrack.uri = it
        }
    }
}
