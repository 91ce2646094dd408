package com.yandex.messaging.internal.view.timeline

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.yandex.bricks.Brick
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.authorized.chat.ChatScopeBridge
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.support.view.timeline.TimelineLayoutManager
import com.yandex.messaging.ui.timeline.ChatTimelineParams
import java.io.Closeable
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import unnamed.ChatCursor
import unnamed.ChatTimelinePresenter
import unnamed.MessagePosition
import unnamed.TimelineOperations
import unnamed.TimelinePositionScroller
import unnamed.ViewedMessageTracker

/**
 * The chat screen's timeline brick: the message list, newest at the bottom. While attached it follows the chat's
 * stored timeline (ChatTimelinePresenter over the chat graph's timeline, opened at the arguments' message or at the
 * bottom) and hands each update to the rows' [adapter]; each row it lays out is told to [viewedMessages], which moves
 * the chat's seen marker. The screen hands it where a tap on an author or a forwarded chat leads, and what a message
 * action does. It scrolls the list to a message (a reply's original, a forward from this chat, the pinned message).
 */
class ChatTimelineViewController(
    private val activity: Activity,
    private val arguments: ChatTimelineParams,
    private val chatScopeBridge: ChatScopeBridge,
    private val cacheStorage: CacheStorage,
    private val adapter: ChatTimelineAdapter,
    /** The list the rows join (their dependencies' container). */
    private val list: RecyclerView,
    private val viewedMessages: ViewedMessageTracker,
) : Brick(), TimelinePositionScroller {

    var navigationListener: NavigationListener? = null
        private set
    var actionListener: ActionListener? = null
        private set

    private val scope = MainScope()
    private var bindJob: Job? = null
    private var subscription: Closeable? = null
    /** The rows' cursor last told (newest first), to find a message's row in. */
    private var cursor: ChatCursor? = null

    override fun createView(): View = list.apply {
        layoutManager = TimelineLayoutManager(activity, viewedMessages)
        viewedMessages.setRecyclerView(this)
        adapter = this@ChatTimelineViewController.adapter
    }

    override fun onBrickAttach() {
        super.onBrickAttach()
        bindJob = scope.launch {
            val chat = chatScopeBridge.awaitChatComponent(arguments.chatRequest)
            // The rows show nothing before the chat's info is set.
            (chat.info ?: cacheStorage.getChatInfoByInternalId(chat.persistentChat.internalId))?.let(adapter::setChatInfo)
            subscription = ChatTimelinePresenter(chat.persistentChat, cacheStorage, chat.timelineController).subscribe(
                object : ChatTimelinePresenter.TimelineListener {
                    override fun onTimelineUpdated(
                        timelineCursor: ChatCursor?,
                        operations: TimelineOperations,
                        position: Int,
                        threadHeaderMessageCursor: ChatCursor?,
                    ) {
                        cursor = timelineCursor
                        adapter.updateCursors(timelineCursor, operations, threadHeaderMessageCursor)
                    }
                },
                MessagePosition.bottom(),
                arguments.messageRef
            )
        }
    }

    override fun onBrickDetach() {
        bindJob?.cancel()
        bindJob = null
        // The subscription closes the cursors it handed: the rows let go of them first.
        cursor = null
        adapter.updateCursors(null, TimelineOperations(), null)
        subscription?.close()
        subscription = null
        super.onBrickDetach()
    }

    /**
     * Brings the row of the message with [timestamp] on screen; a message not stored yet, the row where it would stand
     * (the gap before it, whose loading the list starts as it shows).
     */
    override fun scrollTo(timestamp: Long) {
        val rows = cursor ?: return
        for (position in 0 until rows.count) {
            rows.moveToPosition(position)
            val rowTimestamp = rows.getTimestamp()
            if (rowTimestamp != -1L && (rowTimestamp <= timestamp || rows.isBoundaryRow() && rows.getPrevTimestamp() < timestamp)) {
                list.scrollToPosition(adapter.toAdapterPosition(position))
                return
            }
        }
    }

    fun setNavigationListener(listener: NavigationListener?) {
        navigationListener = listener
    }

    fun setActionListener(listener: ActionListener?) {
        actionListener = listener
    }

    interface NavigationListener {
        fun onUserClick(userId: String)
        fun onChatClick(chatId: String)
    }

    interface ActionListener {
        fun onAction()
        fun onMessageAction(chatId: String, ref: ServerMessageRef)
    }
}
