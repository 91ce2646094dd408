/*
 * Supplies metadata for the current timeline's chat, for its addressee user, or for both merged,
 * and reports changes to listeners. Each subscription registers itself with the storage notifier,
 * sends the current value at once, and can start a chat refresh and an addressee user load when
 * the no-bootstrap toggle is on. Change callbacks carry only an id, so metadata is always re-read
 * from cache storage. Three callbackFlow wrappers turn subscriptions into flows and close them
 * when collection stops.
 */
package com.yandex.messaging.internal.authorized.chat

import com.yandex.messaging.core.net.entities.Metadata
import com.yandex.messaging.internal.authorized.UserDataLoader
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.internal.storage.ChatStorageNotifier
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import javax.inject.Provider
import unnamed.Assertions
import unnamed.ChatRefresher
import unnamed.CoroutineDispatchers
import unnamed.NoBootstrapToggle
import androidx.annotation.Keep
import unnamed.PersistentChat
import unnamed.Subscription
import unnamed.TimelineContext

class ChatMetadataController(
    private val cacheObserver: ChatStorageNotifier,
    private val messengerCacheStorage: CacheStorage,
    private val timelineContext: TimelineContext,
    private val persistentChat: PersistentChat,
    private val chatRefresher: ChatRefresher,
    private val fullUserInfoResolver: UserDataLoader,
    private val dispatchers: CoroutineDispatchers,
    private val noBootstrapToggle: Provider<NoBootstrapToggle>
) {
    interface MetadataListener {
        fun onMetadataChanged(chatMetadata: Metadata?)
    }

    /**
     * The two flags choose which source currentMetadata reads and which change callback reacts. At
     * least one flag must be true.
     */
    private inner class MetadataSubscription(
        private val listener: MetadataListener,
        private val chatInternalId: Long,
        private val chatId: String,
        private val processChatMetadata: Boolean = true,
        private val processUserMetadata: Boolean = true
    ) : ChatStorageNotifier.ChatChangeListener, ChatStorageNotifier.IdListener, Subscription {

        private val subscription: Subscription

        init {
            dispatchers.checkThread()
            if (!Assertions.isDisabled() && !(processChatMetadata || processUserMetadata)) {
                Assertions.fail("Should process at least one type of metadata")
            }
            // Both listeners are registered before the first value is read. The listener then gets
            // a value synchronously, before the constructor returns.
            cacheObserver.addChatListener(this)
            cacheObserver.addIdListener(this)
            listener.onMetadataChanged(this.currentMetadata())
            // The toggle is read once per subscription. Later toggle changes do not affect an
            // existing subscription.
            val noBootstrapEnabled = noBootstrapToggle.get().isEnabled()
            if (processChatMetadata && noBootstrapEnabled) {
                chatRefresher.refreshIfOutdated()
            }
            val addresseeId = persistentChat.addresseeId
            // loadIfNeeded may return null. Substituting Subscription.EMPTY lets close() call
            // subscription.close() without a null check.
            subscription =
                if (processUserMetadata && addresseeId != null && noBootstrapEnabled) {
                    fullUserInfoResolver.loadIfNeeded(addresseeId) ?: Subscription.EMPTY
                } else {
                    Subscription.EMPTY
                }
        }

        /**
         * A chat-only subscription reads chat metadata. A user-only subscription reads the
         * addressee's user metadata, or null when there is no addressee. Both flags set uses the
         * merged lookup.
         */
        private fun currentMetadata() =
            when {
                processChatMetadata && !processUserMetadata -> {
                    messengerCacheStorage.getChatMetadata(chatInternalId)
                }
                processUserMetadata && !processChatMetadata -> {
                    persistentChat.addresseeId?.let { messengerCacheStorage.getUserMetadata(it) }
                }
                else -> {
                    findChatMetadata(chatInternalId)
                }
            }

        override fun close() {
            cacheObserver.removeChatListener(this)
            cacheObserver.removeIdListener(this)
            subscription.close()
        }

        /**
         * Only changes to this timeline's chat id matter, and only to subscriptions that process
         * chat metadata.
         */
        override fun onChatIdChanged(newId: String) {
            if (newId != chatId) {
                return
            }
            if (!processChatMetadata) {
                return
            }
            listener.onMetadataChanged(currentMetadata())
        }

        /**
         * Only changes to the current addressee's id matter. The addressee is read at call time
         * rather than at construction.
         */
        override fun onIdChanged(newId: String) {
            if (newId != persistentChat.addresseeId) {
                return
            }
            if (!processUserMetadata) {
                return
            }
            listener.onMetadataChanged(currentMetadata())
        }
    }

    /**
     * With an addressee, the chat and user metadata are merged. If there is no addressee, or the
     * merge yields null, chat metadata alone is returned.
     */
    private fun findChatMetadata(chatInternalId: Long): Metadata? {
        var metadata: Metadata? = persistentChat.addresseeId?.let {
            mergeMetadata(
                messengerCacheStorage.getChatMetadata(chatInternalId),
                messengerCacheStorage.getUserMetadata(it)
            )
        }
        if (metadata != null) {
            return metadata
        }
        metadata = messengerCacheStorage.getChatMetadata(chatInternalId)
        return metadata
    }

    /**
     * When both values are non-null, each nullable field comes from the chat and falls back to the
     * user. For example, a null chat chatbar with user chatbar X gives X. viewImportantsList is
     * true only when both are true, so true and false gives false.
     */
    private fun mergeMetadata(chatMetadata: Metadata?, userMetadata: Metadata?): Metadata? {
        if (chatMetadata == null && userMetadata == null) {
            return null
        }
        if (chatMetadata == null) {
            return userMetadata
        }
        if (userMetadata == null) {
            return chatMetadata
        }
        return Metadata().apply {
            chatbar = chatMetadata.chatbar ?: userMetadata.chatbar
            callsSettings = chatMetadata.callsSettings ?: userMetadata.callsSettings
            complainAction = chatMetadata.complainAction ?: userMetadata.complainAction
            miniappUrl = chatMetadata.miniappUrl ?: userMetadata.miniappUrl
            viewImportantsList = chatMetadata.viewImportantsList && userMetadata.viewImportantsList
        }
    }

    private fun createChatSubscription(listener: MetadataListener) =
        MetadataSubscription(listener, timelineContext.internalId(), timelineContext.chatId(), processUserMetadata = false)

    private fun createUserSubscription(listener: MetadataListener) =
        MetadataSubscription(listener, timelineContext.internalId(), timelineContext.chatId(), processChatMetadata = false)

    /**
     * Returns false when there is no metadata, no callsSettings, or no skipFeedback value.
     */
    fun shouldSkipFeedback() =
        findChatMetadata(timelineContext.internalId())?.callsSettings?.skipFeedback ?: false

    /**
     * Processes both metadata types. The caller must close the returned subscription to remove its
     * storage listeners and the user-load subscription.
     */
    @Keep
    fun subscribe(listener: MetadataListener): Subscription =
        MetadataSubscription(listener, timelineContext.internalId(), timelineContext.chatId())

    /**
     * Emits chat-only metadata, starting with the value sent during subscription creation. If
     * trySend fails, for example on a full buffer, the value is dropped.
     */
    fun chatFlow() = callbackFlow<Metadata?> {
        val subscription = createChatSubscription(object : MetadataListener {
            override fun onMetadataChanged(chatMetadata: Metadata?) {
                this@callbackFlow.trySend(chatMetadata)
            }
        })
        awaitClose {
            subscription.close()
        }
    }

    /**
     * Emits the merged chat and user metadata, using the same subscription as subscribe.
     */
    fun flow() = callbackFlow<Metadata?> {
        val subscription = subscribe(object : MetadataListener {
            override fun onMetadataChanged(chatMetadata: Metadata?) {
                this@callbackFlow.trySend(chatMetadata)
            }
        })
        awaitClose {
            subscription.close()
        }
    }

    /**
     * Emits addressee metadata, which is null while the chat has no addressee.
     */
    fun userFlow() = callbackFlow<Metadata?> {
        val subscription = createUserSubscription(object : MetadataListener {
            override fun onMetadataChanged(chatMetadata: Metadata?) {
                this@callbackFlow.trySend(chatMetadata)
            }
        })
        awaitClose {
            subscription.close()
        }
    }
}
