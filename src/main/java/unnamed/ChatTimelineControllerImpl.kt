package unnamed

import android.os.Handler
import android.os.Looper
import com.yandex.messaging.core.net.entities.proto.ChatHistoryResponse
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.authorized.sync.ServerMessageLoader
import com.yandex.messaging.internal.authorized.sync.SyncSource
import com.yandex.messaging.internal.entities.ChatId
import com.yandex.messaging.internal.entities.GalleryMessageData
import com.yandex.messaging.internal.entities.MediaMessageData
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.internal.storage.ChatStorageNotifier
import com.yandex.messaging.internal.entities.Message
import kotlinx.coroutines.Job

/**
 * The chat graph's ChatTimelineController over the stored timeline: a subscriber hears the stored
 * message (or the chat's last one) at once and again after each completed storage change, and when
 * the server takes one of the user's media messages (on the notifier's logic thread); nothing while no
 * such row is stored.
 */
class ChatTimelineControllerImpl(
    private val persistentChat: PersistentChat,
    private val cacheStorage: CacheStorage,
    private val timelineReader: TimelineReader,
    private val chatStorageNotifier: ChatStorageNotifier,
    private val messageBuilder: MessageBuilder,
    private val messageLoader: ServerMessageLoader? = null,
) : ChatTimelineController {

    private val followers = ArrayList<() -> Unit>()
    private val logicHandler = Handler(chatStorageNotifier.logicLooper)

    override fun subscribeMessage(
        listener: ChatTimelineController.MessageListener,
        serverMessageRef: ServerMessageRef,
    ): Subscription = follow(listener) { timelineReader.getLocalMessage(serverMessageRef) }

    override fun subscribe(listener: ChatTimelineController.MessageListener): Subscription = follow(listener) {
        // Newest first: the first row that is no range boundary is the last message.
        cacheStorage.getCursorUpTo(persistentChat.internalId, Long.MAX_VALUE, Int.MAX_VALUE).use { cursor ->
            var message: LocalMessage? = null
            while (message == null && cursor.moveToNext()) {
                if (!cursor.isBoundaryRow()) message = StoredLocalMessage(cursor)
            }
            message
        }
    }

    override fun subscribe(listener: ChatTimelineController.Listener): Subscription = followTimeline(listener)

    override fun subscribeAtBottom(listener: ChatTimelineController.Listener): Subscription = followTimeline(listener)

    override fun subscribeAtTop(listener: ChatTimelineController.Listener): Subscription = followTimeline(listener)

    override fun subscribeAtMessage(listener: ChatTimelineController.Listener, ref: ServerMessageRef): Subscription =
        followTimeline(listener)

    /**
     * The whole stored timeline, newest first, whatever the opening point (it holds each of them): told at once on
     * the caller's thread, then again on the main thread after each completed storage change, as a full refresh; a
     * thread's root message comes with it as the header, loaded while the timeline is followed if its parent chat lacks
     * it (the thread's fetch loads it once, only while the fetch has subscribers). The cursors stay this subscription's:
     * the ones told last are closed once the next ones are told, or on close, after which nothing is told (their
     * readers, the presenter and the adapters, only swap them).
     */
    private fun followTimeline(listener: ChatTimelineController.Listener): Subscription {
        val mainHandler = Handler(Looper.getMainLooper())
        var closed = false
        var told: ChatCursor? = null
        var toldHeader: ChatCursor? = null
        val read = { cacheStorage.getCursorUpTo(persistentChat.internalId, Long.MAX_VALUE, Int.MAX_VALUE) }
        val tell = { cursor: ChatCursor, header: ChatCursor? ->
            val operations = TimelineOperations()
            operations.add(TimelineOperations.refreshAll())
            listener.onTimelineUpdated(cursor, operations, header)
            told?.close()
            toldHeader?.close()
            told = cursor
            toldHeader = header
        }
        listener.onStart()
        tell(read(), readThreadHeader())
        val observer = object : ChatStorageNotifier.ObserverListener {
            override fun onComplete() {
                val cursor = read()
                val header = readThreadHeader()
                mainHandler.post { if (closed) { cursor.close(); header?.close() } else tell(cursor, header) }
            }
        }
        var rootLoad: Job? = null
        logicHandler.post {
            chatStorageNotifier.addObserver(observer)
            // Told again once the root message is stored, or at once if it already was (stored before the observer came).
            rootLoad = threadRoot()?.let { messageLoader?.loadAsyncIfAbsent(it, SyncSource.ThreadFetcher, completeCallback = observer::onComplete) }
        }
        return Subscription {
            // Closed at once: a change already on its way to the main thread is dropped, not told after the close.
            closed = true
            mainHandler.post {
                told?.close()
                toldHeader?.close()
            }
            logicHandler.post {
                chatStorageNotifier.removeObserver(observer)
                rootLoad?.cancel()
            }
        }
    }

    /** A thread's root message: the parent chat's message at the timestamp its id ends with (`<parent id>/<timestamp>`). */
    private fun threadRoot(): ServerMessageRef? {
        val thread = ChatId.parse(persistentChat.chatId) as? ChatId.ThreadId ?: return null
        return ServerMessageRef(thread.parentChatId().asString(), thread.localId())
    }

    /** The thread's root message as stored in the parent; null for any other chat, or while the parent is not stored. */
    private fun readThreadHeader(): ChatCursor? {
        val root = threadRoot() ?: return null
        val parent = cacheStorage.getChatInfo(root.requiredChatId) ?: return null
        return cacheStorage.queryMessagesAt(parent.internalId, root)
    }

    override fun saveHistory(updater: MessageCacheUpdater, chat: ChatHistoryResponse, force: Boolean) {
        updater.updateChatHistory(chat, force)
        chat.messages.orEmpty().map { it.serverMessage }.sortedBy { it.serverMessageInfo.timestamp }.forEach {
            messageBuilder.build(it)?.let { message -> updater.storeMessage(persistentChat, message, force) }
        }
        // The user's role and seen marker as the answer gives them (BootstrapSyncer compares both): the messages up to
        // the marker are read.
        chat.myRole?.let { updater.updateChatRole(persistentChat, it, force) }
        updater.updateChatReadMarker(persistentChat.internalId, chat.ownerSeenMarker, 0L)
    }

    override fun insertMessage(updater: CacheStorage.Updater, message: Message) =
        updater.putMessage(message)

    override fun onFileMessageSent(chat: PersistentChat, timestamp: Long, data: MediaMessageData) {
        followers.toList().forEach { it() }
    }

    override fun onGalleryMessageSent(chat: PersistentChat, timestamp: Long, data: GalleryMessageData) {
        followers.toList().forEach { it() }
    }

    /** The first read happens on the caller's thread; the notifier is joined and left on its logic looper, as it requires. */
    private fun follow(listener: ChatTimelineController.MessageListener, read: () -> LocalMessage?): Subscription {
        val deliver = { read()?.let(listener::onMessage) ?: Unit }
        val observer = object : ChatStorageNotifier.ObserverListener {
            override fun onComplete() = deliver()
        }
        deliver()
        logicHandler.post {
            followers.add(deliver)
            chatStorageNotifier.addObserver(observer)
        }
        return Subscription {
            logicHandler.post {
                followers.remove(deliver)
                chatStorageNotifier.removeObserver(observer)
            }
        }
    }
}
