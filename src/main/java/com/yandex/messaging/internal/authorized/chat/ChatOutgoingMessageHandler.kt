/*
 * Sends outgoing chat messages on the logic looper. send() skips any message already recorded as
 * sent and stores a local copy under a fresh timestamp unless one is cached. It then picks a
 * route: activation for transient chats, a chat fetch for private chats outside the system
 * namespace, or direct dispatch. Attachments upload in a coroutine through one of two uploaders
 * and voice through the file uploader. Every route ends in sendMessage, which reconciles the
 * server reply with the cache, reports analytics and drops the outgoing record. Each stage returns
 * a CancellableCall, and send's wrapper also deletes the local message when cancelled.
 */
package com.yandex.messaging.internal.authorized.chat

import android.content.Context
import android.net.Uri
import android.os.Looper

import com.yandex.messaging.analytics.msgsent.MessageSentReporter
import com.yandex.messaging.chat.activation.ChatActivationException
import com.yandex.messaging.chat.activation.ChatActivationProcessor
import com.yandex.messaging.chat.attachments.AttachmentsUploader
import com.yandex.messaging.chat.attachments.UploadResult
import com.yandex.messaging.chat.attachments.YaDiskAttachmentsUploader
import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.core.net.entities.UserData
import com.yandex.messaging.core.net.entities.proto.ShortMessageInfo
import com.yandex.messaging.analytics.msgsent.MessageSentAnalytics
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.entities.DivMessageData
import com.yandex.messaging.internal.entities.EmptyMessageData
import com.yandex.messaging.internal.entities.FileMessageData
import com.yandex.messaging.internal.entities.ForwardMessageRef
import com.yandex.messaging.internal.entities.GalleryMessageData
import com.yandex.messaging.internal.entities.ImageMessageData
import com.yandex.messaging.internal.entities.MediaMessageData
import com.yandex.messaging.internal.entities.ReplyData
import com.yandex.messaging.internal.entities.StickerMessageData
import com.yandex.messaging.internal.entities.VoiceMessageData
import com.yandex.messaging.internal.net.AuthorizedApiCalls
import com.yandex.messaging.internal.net.Error
import com.yandex.messaging.internal.net.file.FileUploader
import com.yandex.messaging.internal.storage.CacheStorage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import unnamed.Assertions
import unnamed.CancellableCall
import unnamed.CoroutineDispatchers
import unnamed.ChatSessionState
import unnamed.ChatStateSynchronizer
import unnamed.ChatTimelineController
import unnamed.FileRequest
import unnamed.IdHolder
import unnamed.LazyProvider
import unnamed.MessageDetainController
import unnamed.NewMessageCallFactory
import unnamed.NewMessageCallback
import unnamed.OutgoingMessage
import unnamed.OutgoingMessageFactory
import unnamed.OutgoingMessageHandler
import unnamed.PersistentChat
import unnamed.SendCallback
import unnamed.StickerUserPacksController
import unnamed.Subscription
import unnamed.VoiceUploadRequest
import unnamed.YaDiskSendDebugHelper

/**
 * Implements OutgoingMessageHandler for one persistent chat. It must be built and driven on
 * logicLooper, and the same looper backs the coroutine scope below. The msgInternalId passed
 * between methods is the local timestamp assigned in send(), or -1 when the message was already
 * cached.
 */
class ChatOutgoingMessageHandler(
    private val logicLooper: Looper,
    private val persistentChat: PersistentChat,
    private val cacheDatabase: CacheStorage,
    private val appDatabase: MessagingDatabase,
    private val outgoingMessageFactory: OutgoingMessageFactory,
    private val fileUploader: LazyProvider<FileUploader>,
    private val newMessageCallFactory: NewMessageCallFactory,
    private val stickerUserPacksController: StickerUserPacksController,
    private val messageSentReporter: MessageSentReporter,
    private val chatTimelineController: ChatTimelineController,
    private val chatActivationProcessor: ChatActivationProcessor,
    private val sendMessageTimeProfiler: MessageSentAnalytics,
    private val attachmentsUploader: LazyProvider<AttachmentsUploader>,
    dispatchers: CoroutineDispatchers,
    context: Context,
    apiCallsLazy: LazyProvider<AuthorizedApiCalls>,
    private val yaDiskAttachmentsUploader: LazyProvider<YaDiskAttachmentsUploader>,
    private val yaDiskUploadCalculator: ChatStateSynchronizer,
    private val yaDiskSendDebugHelper: YaDiskSendDebugHelper,
    private val messageDetainController: MessageDetainController,
    private val testEphemeralMessageSender: ChatSessionState
) : OutgoingMessageHandler {
    /**
     * SupervisorJob keeps one failed upload or activation coroutine from cancelling the scope, so
     * other sends in this chat keep running.
     */
    private val scope = CoroutineScope(dispatchers.logic() + SupervisorJob())
    private val resources = context.resources
    private val apiCalls by lazy { apiCallsLazy.get() }
    /**
     * Chat info is read once at construction and used only for analytics. sendWithChatFetch
     * re-reads it so it can route on the current privacy flag.
     */
    private val chatInfo = cacheDatabase.getChatInfoByInternalId(persistentChat.internalId)
    /**
     * The mute flag is also captured once. Chats with no addressee count as not muted.
     */
    private val isAddresseeMuted = persistentChat.addresseeId
        ?.let { appDatabase.muteDao.isMuted(it) } ?: false

    init {
        // Fails fast if the handler is created off the logic looper, because all cache writes and
        // callbacks assume that thread.
        Assertions.checkLooper(logicLooper, Looper.myLooper())
    }

    /**
     * Diagnostic only: it counts cached rows with this messageId and reports when there are
     * duplicates. A count of 2 is reported, while 0 or 1 is silent.
     */
    private fun checkMessageIdUnique(chat: PersistentChat, messageId: String) {
        val countMessageId = cacheDatabase.countMessagesWithId(chat.internalId, messageId)
        if (countMessageId > 1) {
            messageSentReporter.report(
                "tech_illegal_state_messageId_not_unique",
                mapOf(
                    "chat id" to chat.chatId,
                    "count" to countMessageId
                )
            )
        }
    }

    /**
     * Diagnostic only, run before applying a server reply. It returns early when the message is
     * not cached. Otherwise it checks whether the server timestamp already belongs to another
     * message, for example timestamp T holding "b" while "a" is being updated. That case is
     * reported with messageId1 = "b" and messageId2 = "a".
     */
    private fun checkTimestampUnique(chat: PersistentChat, messageId: String, messageInfo: ShortMessageInfo) {
        if (!cacheDatabase.hasMessage(chat.internalId, messageId)) {
            return
        }
        val unique = cacheDatabase.queryMessagesAt(
            chat.internalId,
            ServerMessageRef(messageInfo.timestamp)
        )
        // use closes the cursor even if reporting throws.
        unique.use {
            if (unique.moveToNext() && unique.messageId != messageId) {
                messageSentReporter.report(
                    "tech_illegal_state_timestamp_not_unique",
                    mapOf(
                        "chat id" to chat.chatId,
                        "messageId1" to unique.messageId,
                        "messageId2" to messageId,
                        "count" to unique.count
                    )
                )
            }
        }
    }

    /**
     * Private chats go through PendingChatSend, which fetches the chat from the server before
     * sending. Other chats go straight to attachment handling. A private chat without an
     * addresseeId throws through error().
     */
    private fun sendWithChatFetch(
        message: OutgoingMessage,
        msgInternalId: Long,
        callback: SendCallback
    ): CancellableCall {
        val chat = cacheDatabase.getChatInfoByInternalId(persistentChat.internalId)
        return if (chat.isPrivate) {
            PendingChatSend(
                persistentChat.addresseeId ?: error("addresseeId cannot be null"),
                message,
                msgInternalId,
                callback
            )
        } else {
            sendWithAttachments(message, msgInternalId, callback)
        }
    }

    /**
     * A non-null sent timestamp means the server already accepted this messageId. The local
     * outgoing copy is then removed and the caller is told it succeeded, and true lets callers
     * stop there. This runs in send() and again in sendMessage, because uploads or activation can
     * take long enough for another path to finish the send.
     */
    private fun cancelIfAlreadySent(message: OutgoingMessage, callback: SendCallback): Boolean {
        // 9007199254740991 is the largest integer a double holds exactly
        val row = appDatabase.sentDao
            .getSentTimestamp(persistentChat.internalId, message.messageId, 9007199254740991L)
        if (row != null) {
            messageSentReporter.report(
                "tech_cancel_sent_message",
                mapOf(
                    "id" to message.messageId,
                    "timestamp" to row
                )
            )
            removeMessage(LocalMessageRef.ofMessageId(message.messageId))
            callback.onSent()
            return true
        }
        return false
    }

    private fun isInCache(messageId: String): Boolean {
        return cacheDatabase.hasMessage(persistentChat.internalId, messageId)
    }

    /**
     * Reports the delivered message with the server seqNo and the chat attributes captured at
     * construction.
     */
    private fun reportSent(messageInfo: ShortMessageInfo, message: OutgoingMessage) {
        messageSentReporter.reportMessageSent(
            message = message,
            chatId = persistentChat.chatId,
            isValidated = chatInfo.isValidated(),
            type = chatInfo.type,
            seqNo = messageInfo.seqNo,
            isStarred = message.isStarred,
            isMuted = isAddresseeMuted
        )
    }

    /**
     * Does nothing when the profiler has no record for this id. The record is removed after
     * reporting, so a later call for the same id, such as the one from done() after onResponse, is
     * a no-op.
     */
    private fun reportResponse(msgInternalId: Long) {
        val record: MessageSentAnalytics.Record = sendMessageTimeProfiler.getRecord(msgInternalId)
            ?: return
        messageSentReporter.reportSendTime(record,
            chatInfo.isValidated(),
            chatInfo.isPrivate,
            MessageSentReporter.Source.RESPONSE)
        sendMessageTimeProfiler.removeRecord(msgInternalId)
    }

    /**
     * The in-flight stage is cancelled before the local copy is deleted, so a late callback does
     * not act on a message that is gone.
     */
    private fun cancelAndRemove(np: CancellableCall, ref: LocalMessageRef) {
        np.cancel()
        removeMessage(ref)
    }

    /**
     * Turns an upload outcome into a send. Only Success goes on, rebuilding the message with the
     * uploaded files before sendMessage. Every other outcome notifies the detain controller with
     * its own reason code, fails the callback and returns an empty call.
     */
    private fun sendUploaded(
        uploadedAttaches: UploadResult,
        message: OutgoingMessage,
        callback: SendCallback,
        msgInternalId: Long
    ): CancellableCall {
        return when (uploadedAttaches) {
            is UploadResult.Success -> {
                sendMessage(
                    outgoingMessageFactory.create(
                        message,
                        uploadedAttaches.files,
                        message.source,
                        message.isStarred
                    ),
                    msgInternalId,
                    callback
                )
            }

            is UploadResult.Canceled -> {
                messageDetainController.onSendFailed(
                    ref = LocalMessageRef.ofMessageId(message.messageId),
                    reason = 3
                )
                callback.onFailed()
                CancellableCall.empty()
            }

            is UploadResult.Loading -> {
                messageDetainController.onSendFailed(
                    ref = LocalMessageRef.ofMessageId(message.messageId),
                    reason = 4
                )
                callback.onFailed()
                CancellableCall.empty()
            }

            is UploadResult.Idle -> {
                messageDetainController.onSendFailed(
                    ref = LocalMessageRef.ofMessageId(message.messageId),
                    reason = 5
                )
                callback.onFailed()
                CancellableCall.empty()
            }

            is UploadResult.Failed -> {
                messageDetainController.onSendFailed(
                    ref = LocalMessageRef.ofMessageId(message.messageId),
                    reason = 6
                )
                callback.onFailed()
                CancellableCall.empty()
            }
        }
    }

    /**
     * messageId is required. After both diagnostics, the server info is applied through a cache
     * updater and flushed. It returns the updater's verdict on whether the cached message matched,
     * and use closes the updater afterwards.
     */
    private fun updateFromServer(ref: LocalMessageRef, messageInfo: ShortMessageInfo): Boolean {
        val messageId = requireNotNull(ref.messageId) { "messageId cannot be null" }
        checkMessageIdUnique(persistentChat, messageId)
        checkTimestampUnique(persistentChat, messageId, messageInfo)
        return cacheDatabase.createMessageCacheUpdater().use {
            val updated = it.checkMessageInfo(
                persistentChat.internalId,
                messageId,
                messageInfo
            )
            it.flushUpdates()
            updated
        }
    }

    /**
     * Final stage of every route. It checks again for an already-sent message, tells the sticker
     * controller about sticker sends, then builds the network call. The anonymous callback
     * reconciles the result with the cache.
     */
    private fun sendMessage(
        message: OutgoingMessage,
        msgInternalId: Long,
        callback: SendCallback
    ): CancellableCall {
        if (cancelIfAlreadySent(message, callback)) {
            return CancellableCall.empty()
        }
        if (message.messageData is StickerMessageData) {
            stickerUserPacksController.onStickerSent(message.messageData as StickerMessageData)
        }
        return newMessageCallFactory.create(message, object : NewMessageCallback {
            // Failure keeps the local message but hands it to the detain controller with the
            // network's reason. It closes the timing record before the caller hears of it.
            override fun onFailed(reason: Int) {
                messageDetainController.onSendFailed(
                    ref = LocalMessageRef.ofMessageId(message.messageId),
                    reason = reason
                )
                reportResponse(msgInternalId)
                callback.onFailed()
            }

            // Completion removes the outgoing record, closes timing and signals success.
            private fun done() {
                removeMessage(LocalMessageRef.ofMessageId(message.messageId))
                reportResponse(msgInternalId)
                callback.onSent()
            }

            // A null messageInfo skips the cache update and analytics but still reports success.
            // Timeline notifications for media run only when updateFromServer returns true and the
            // data is MediaMessageData.
            override fun onResponse(messageInfo: ShortMessageInfo?) {
                if (messageInfo != null) {
                    if (updateFromServer(
                            LocalMessageRef.ofMessageId(message.messageId),
                            messageInfo
                        )
                        && message.messageData is MediaMessageData
                    ) {
                        message.messageData.accept(MediaMessageHandler(messageInfo))
                    }
                    reportSent(messageInfo, message)
                    reportResponse(msgInternalId)
                }

                callback.onSent()
            }

            // Completion is the only path here that deletes the outgoing record. onResponse only
            // updates the cached message.
            override fun onCompleted() {
                done()
            }
        })
    }

    /**
     * Only the first forward counts, and only when it comes from this same chat. It is then looked
     * up in the cache by its timestamp. A forward from another chat, a null or empty array, or a
     * cache miss all give no reply data.
     */
    private fun resolveReply(forwards: Array<ForwardMessageRef?>?): ReplyData? {
        forwards ?: return null
        val forward = forwards.firstOrNull() ?: return null
        if (persistentChat.chatId != forward.chatId) {
            return null
        }
        val it = cacheDatabase.queryMessage(persistentChat.internalId, IdHolder(forward.timestamp))
        it.use {
            return if (it.moveToFirst()) {
                ReplyData.fromCursor(resources, it, forward.timestamp)
            } else {
                null
            }
        }
    }

    /**
     * Voice messages take their own upload path first. With attachments, the detain controller is
     * told an upload started and the upload runs in a coroutine. Without attachments the message
     * is sent directly.
     */
    private fun sendWithAttachments(
        message: OutgoingMessage,
        msgInternalId: Long,
        callback: SendCallback
    ): CancellableCall {
        if (message.isVoiceMessage) {
            return sendVoice(message, msgInternalId, callback)
        }
        val attachments = message.attachments
        return if (!attachments.isNullOrEmpty()) {
            messageDetainController.onUploadStarted(
                ref = LocalMessageRef.ofMessageId(message.messageId)
            )
            // Holds the send call created once the upload finishes, so the returned handle can
            // cancel that later stage too.
            var inner: CancellableCall? = null
            // Only file, image and gallery data carry a file source, which is passed on purely for
            // the debug report.
            val fileSource = when (message.messageData) {
                is FileMessageData -> message.messageData.fileSource
                is ImageMessageData -> message.messageData.fileSource
                is GalleryMessageData -> message.messageData.fileSource
                else -> null
            }
            val job = scope.launch {
                // syncChatFlags chooses the uploader. False uses attachmentsUploader and logs
                // yadiskEnabled 0, while true uses yaDiskAttachmentsUploader with the attachment
                // list and logs 1.
                val uploadedAttaches = if(!yaDiskUploadCalculator.syncChatFlags()) {
                    yaDiskSendDebugHelper.reportUploadStart(
                        chat = persistentChat,
                        yadiskEnabled = 0,
                        source = fileSource,
                        appDatabase = appDatabase
                    )
                    attachmentsUploader.get().uploadAttachments(
                        persistentChat.chatId, message
                    )
                } else {
                    yaDiskSendDebugHelper.reportUploadStart(
                        chat = persistentChat,
                        yadiskEnabled = 1,
                        source = fileSource,
                        appDatabase = appDatabase
                    )
                    yaDiskAttachmentsUploader.get().upload(message, attachments.toList())
                }
                inner = sendUploaded(uploadedAttaches, message, callback, msgInternalId)
            }
            // Cancelling stops the upload coroutine and any send already started from it. If the
            // upload has not finished, inner is still null and only the job is cancelled.
            object : CancellableCall {
                override fun cancel() {
                    job.cancel()
                    inner?.cancel()
                }
            }
        } else {
            sendMessage(message, msgInternalId, callback)
        }
    }

    /**
     * Voice messages must carry VoiceMessageData and a file URI. The upload request takes the chat
     * id, message id and recognition flag, and PendingFileUploadSend sends the message once the
     * file is uploaded.
     */
    private fun sendVoice(
        message: OutgoingMessage,
        msgInternalId: Long,
        callback: SendCallback
    ): CancellableCall {
        Assertions.assertTrue(message.messageData is VoiceMessageData)
        Assertions.assertNotNull(message.voiceFileUri)
        val data = message.messageData as VoiceMessageData
        val request = VoiceUploadRequest(
            persistentChat.chatId,
            message.messageId,
            data.wasRecognized,
            Uri.parse(message.voiceFileUri)
        )
        return PendingFileUploadSend(request, message, msgInternalId, callback)
    }

    /**
     * Fetches the private chat by addressee as soon as it is constructed. When the chat arrives it
     * is written into the cache and the message goes through attachment handling. A fetch error
     * fails the callback without touching the local copy.
     */
    private inner class PendingChatSend(
        addresseeId: String,
        private val message: OutgoingMessage,
        private val msgInternalId: Long,
        private val callback: SendCallback
    ) : CancellableCall {
        private inner class ChatFetchCallback : AuthorizedApiCalls.ChatCallback {
            override fun onError(error: Error) {
                callback.onFailed()
            }

            override fun onChatReceived(chatData: ChatData, userData: UserData?) {
                // The updater marks the chat as existing, stores the user when one is returned,
                // updates the chat data and flushes it all before the resend.
                val it = cacheDatabase.createMessageCacheUpdater()
                it.use {
                    it.setChatExisting(chatData.chatId, true)
                    if (userData != null) {
                        it.updateUserWithSource(userData, 0)
                    }
                    it.updateChat(chatData)
                    it.flushUpdates()
                }
                resend()
            }
        }

        /**
         * Replacing pending with the new stage lets cancel() reach the upload or send. The resend
         * skips sendWithChatFetch, so it never loops back into another fetch.
         */
        private fun resend() {
            pending = sendWithAttachments(message, msgInternalId, callback)
        }


        /**
         * The initializer starts the fetch at construction, and pending holds that call until
         * resend replaces it.
         */
        private var pending: CancellableCall? = apiCalls.fetchChat(
            ChatFetchCallback(),
            addresseeId
        )

        /**
         * Cancels whichever stage is current and clears it, so a later cancel() does nothing.
         */
        override fun cancel() {
            pending?.cancel()
            this.pending = null
        }
    }

    /**
     * Subscribes to the file uploader in init. On success it rebuilds the message with the
     * uploaded files and sends it, keeping the send call so it can be cancelled.
     */
    private inner class PendingFileUploadSend(
        private val request: FileRequest,
        private val message: OutgoingMessage,
        private val msgInternalId: Long,
        private val callback: SendCallback
    ) : CancellableCall {
        private var sendCall: CancellableCall? = null
        private var subscription: Subscription? = null

        init {
            subscription = fileUploader.get().subscribe(request, FileUploadCallback())
        }

        private inner class FileUploadCallback : FileUploader.UploadCallback {
            override fun onError(error: FileUploader.UploadResult.UploadFailure) {
                // An upload error only fails the callback, and the subscription is kept.
                callback.onFailed()
            }

            /**
             * The assertion expects at most one success per request. The subscription is cleared
             * before building the message from the uploaded files.
             */
            override fun onSuccess(result: FileUploader.UploadResult.Success) {
                Assertions.assertNull(sendCall)
                subscription = null
                val outgoingMessage = outgoingMessageFactory.create(
                    message,
                    result.uploadedFiles,
                    message.source,
                    message.isStarred
                )
                sendCall = sendMessage(outgoingMessage, msgInternalId, callback)
            }
        }

        /**
         * Cancelling removes the request from the uploader, closes the subscription if one is
         * still held, and cancels the send call if it began.
         */
        override fun cancel() {
            fileUploader.get().removeRequest(request)
            subscription?.close()
            subscription = null
            sendCall?.cancel()
            sendCall = null
        }
    }

    /**
     * The outgoing record is removed inside a cache transaction. A ref without a messageId throws
     * before anything changes.
     */
    override fun removeMessage(ref: LocalMessageRef) {
        val messageId = requireNotNull(ref.messageId) { "messageId cannot be null" }
        cacheDatabase.doWithTransaction {
            removeOutgoingMessage(persistentChat.internalId, messageId)
        }
    }

    /**
     * Tells the timeline about media that is now on the server, keyed by the server timestamp.
     * Image, voice and file data notify only when they carry a fileId, gallery always notifies,
     * and sticker and div do nothing.
     */
    private inner class MediaMessageHandler(private val shortMessageInfo: ShortMessageInfo) : MediaMessageData.MessageHandler<Unit> {

        override fun handleImage(imageMessageData: ImageMessageData) {
            if (imageMessageData.fileId != null) {
                chatTimelineController.onFileMessageSent(persistentChat, shortMessageInfo.timestamp, imageMessageData)
            }
        }

        override fun handleVoice(voiceMessageData: VoiceMessageData) {
            if (voiceMessageData.fileId != null) {
                chatTimelineController.onFileMessageSent(persistentChat, shortMessageInfo.timestamp, voiceMessageData)
            }
        }

        override fun handleSticker(stickerMessageData: StickerMessageData) {
        }

        override fun handleDiv(divMessageData: DivMessageData) {
        }

        override fun handleGallery(galleryMessageData: GalleryMessageData) {
            chatTimelineController.onGalleryMessageSent(persistentChat, shortMessageInfo.timestamp, galleryMessageData)
        }

        override fun handleFile(fileMessageData: FileMessageData) {
            if (fileMessageData.fileId != null) {
                chatTimelineController.onFileMessageSent(persistentChat, shortMessageInfo.timestamp, fileMessageData)
            }
        }
    }

    /**
     * Entry point, valid only on the logic looper. It drops messages already sent, saves a new
     * local copy, picks a route, and returns a handle that cancels the route and deletes the local
     * message.
     */
    override fun send(message: OutgoingMessage, callback: SendCallback): CancellableCall {
        Assertions.checkLooper(logicLooper, Looper.myLooper())
        val s = message.messageId
        val ref = LocalMessageRef.ofMessageId(s)
        if (cancelIfAlreadySent(message, callback)) {
            return CancellableCall.empty()
        }
        // Stays -1 when the message is already cached, and that -1 is passed on as msgInternalId.
        var timestamp = -1L
        if (!isInCache(s)) {
            cacheDatabase.createMessageCacheUpdater().use {
                timestamp = appDatabase.nextTimestamp()
                val messageData = message.messageData

                // EmptyMessageData is not stored or timed, but the updater is still flushed and
                // the message still goes on to be sent.
                if (messageData !is EmptyMessageData) {
                    it.saveOutgoingMessage(message)
                    it.saveMessage(
                        persistentChat,
                        timestamp,
                        message.messageId,
                        message.clockValue.toDouble(),
                        messageData,
                        resolveReply(message.forwards),
                        message.customPayload,
                        message.isStarred,
                        message.forcedTranslation
                    )

                    // Starts send-time profiling keyed by the message id and its new local
                    // timestamp. reportResponse closes the record later.
                    sendMessageTimeProfiler.startRecord(s, timestamp)
                }
                it.flushUpdates()
            }
        }

        // Transient chats must be activated first. Chats outside the system namespace may need a
        // chat fetch. System-namespace chats go straight to attachment handling.
        val np = if (persistentChat.isTransient) {
            activateThenSend(message, timestamp, callback)
        } else if (!persistentChat.isSystemNamespace) {
            sendWithChatFetch(message, timestamp, callback)
        } else {
            sendWithAttachments(message, timestamp, callback)
        }
        // The returned handle cancels the current stage and deletes the local message through
        // cancelAndRemove.
        return CancellableCall {
            cancelAndRemove(
                np,
                ref
            )
        }
    }

    /**
     * Activates the chat in a coroutine and then sends. A fatal activation error deletes the local
     * message, while a non-fatal one keeps it. Both fail the callback.
     */
    private fun activateThenSend(
        message: OutgoingMessage,
        msgInternalId: Long,
        callback: SendCallback
    ): CancellableCall {
        var inner: CancellableCall? = null
        val job = scope.launch {
            try {
                chatActivationProcessor.activate()
                inner = sendWithAttachments(message, msgInternalId, callback)
            } catch (e: ChatActivationException) {
                if (e.isFatal()) {
                    removeMessage(LocalMessageRef.ofMessageId(message.messageId))
                }
                // After a failure inner is set to an empty call, so a later cancel has no further
                // stage to stop.
                inner = CancellableCall.empty()
                callback.onFailed()
            }
        }
        return object: CancellableCall {
            override fun cancel() {
                job.cancel()
                inner?.cancel()
            }
        }
    }
}
