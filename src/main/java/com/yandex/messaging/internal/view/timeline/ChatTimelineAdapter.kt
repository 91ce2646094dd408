/*
 * Presents a chat's messages in a RecyclerView as one list. Adapter position 0 holds a buttons
 * item, followed by the rows of the message cursor adapter and then the rows of the thread header
 * cursor adapter. Each RecyclerView call subtracts 1 from its position and compares the result
 * with the message count to pick the ButtonsAdapter or one of the two TimelineCursorAdapter
 * instances. setChatInfo must run before rows appear: the item count stays 0 while chat info is
 * null, and that method builds the bind states every row uses. updateCursors swaps both cursors
 * and replays timeline operations as notifications shifted by one.
 */
package com.yandex.messaging.internal.view.timeline

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.entities.ChatId
import com.yandex.messaging.internal.storage.MessagesRange
import com.yandex.messaging.internal.view.timeline.suggest.ButtonsViewHolder
import com.yandex.messaging.telemost.TelemostController
import unnamed.Assertions
import unnamed.ButtonsAdapter
import unnamed.CallHelper
import unnamed.ChatCursor
import unnamed.ChatTimelineViewHolderDependencies
import unnamed.JointAdapter
import unnamed.JointHolder
import unnamed.LazyProvider
import unnamed.MessageSelection
import unnamed.MessagesPlaceholderLoader
import unnamed.ThreadConfig
import unnamed.TimelineItemsInfo
import unnamed.TimelineOperations
import unnamed.shouldShowThreadInfo

/**
 * Adapter position 0 is the buttons item; messages and thread header items follow it.
 */
class ChatTimelineAdapter(
    private val messagesPlaceholderLoader: MessagesPlaceholderLoader,
    private val threadHeaderCursorAdapter: TimelineCursorAdapter,
    private val cursorAdapter: TimelineCursorAdapter,
    private val buttonsAdapter: ButtonsAdapter,
    private val messageSelectionModel: LazyProvider<MessageSelection>,
    private val chatRequest: ChatRequest,
    private val threadsFeatureConfig: ThreadConfig,
    private val callHelper: CallHelper,
    private val meetingsInteractor: TelemostController.TelemostAvailability,
    private val chatTimelineViewHolderDependencies: ChatTimelineViewHolderDependencies,
) : RecyclerView.Adapter<BaseTimelineViewHolder>(), JointAdapter<JointHolder>, TimelineItemsInfo,
    TimelineItemDecoration.Delegate {

    /**
     * Null until setChatInfo is called; while null the list reports no items and binding raises an
     * assertion.
     */
    private var chatInfo: ChatInfo? = null

    /**
     * Bind state for message rows, rebuilt from chat info in setChatInfo.
     */
    private var itemState = BaseTimelineViewHolder.State.createDefault()
    /**
     * Bind state for thread header rows: the default state marked as inside a threads container
     * and last.
     */
    private var threadHeaderState = BaseTimelineViewHolder.State.createDefault()

    init {
        // Stable ids need getItemId to give each item a fixed id; the buttons item takes its id
        // from the buttons adapter and the other rows use cursor row ids.
        setHasStableIds(true)
        buttonsAdapter.setOnChangedListener {
            // A change in the buttons content only redraws position 0.
            refreshFirstItem()
        }
    }

    private fun refreshFirstItem() {
        // Skipped on an empty list, because position 0 exists only when there is chat info and at
        // least one row.
        if (itemCount > 0) notifyItemChanged(0)
    }

    override fun isHidden(position: Int): Boolean {
        if (position == 0) {
            return false
        }
        val messagePosition = position - 1
        // Only message rows can be hidden; thread header positions past the message count fall
        // through to false.
        if (messagePosition >= 0 && messagePosition < cursorAdapter.getCount()) {
            return cursorAdapter.isHiddenAt(messagePosition)
        }
        return false
    }

    private fun getContentCount(): Int {
        return cursorAdapter.getCount() + threadHeaderCursorAdapter.getCount()
    }

    override fun getItemCount(): Int {
        if (chatInfo == null) {
            return 0
        }
        // With chat info but no rows, the buttons item is not shown either.
        if (getContentCount() == 0) {
            return 0
        }
        // Example: 5 messages and 2 thread headers give 8 items, with the headers at positions 6
        // and 7.
        return 1 + getContentCount()
    }

    override fun getItemId(position: Int): Long {
        if (position == 0) {
            return buttonsAdapter.itemId()
        }
        // Message rows come first; anything at or past the message count indexes the header
        // adapter, so position 6 with 5 messages is header 0.
        val adapterPosition = position - 1
        if (adapterPosition < cursorAdapter.getCount()) {
            return cursorAdapter.getItemIdAt(adapterPosition)
        }
        return threadHeaderCursorAdapter.getItemIdAt(adapterPosition - cursorAdapter.getCount())
    }

    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return ButtonsViewHolder.VIEW_TYPE
        }
        val adapterPosition = position - 1

        if (adapterPosition < cursorAdapter.getCount()) {
            return cursorAdapter.getViewType(adapterPosition)
        }
        return threadHeaderCursorAdapter.getViewType(adapterPosition - cursorAdapter.getCount())
    }

    override fun createJointHolder(): JointHolder {
        return JointHolder()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseTimelineViewHolder {
        // Only the buttons type is built here; thread header rows are created by the message
        // cursor adapter, which runs the same view type switch as the header adapter.
        val holder = if (viewType == ButtonsViewHolder.VIEW_TYPE) {
            buttonsAdapter.createViewHolder(parent)
        } else {
            cursorAdapter.createViewHolder(parent, viewType)
        }
        holder.setDependencies(chatTimelineViewHolderDependencies)
        return holder
    }

    override fun onBindViewHolder(holder: BaseTimelineViewHolder, position: Int) {
        val info = chatInfo
        // Binding without chat info is reported only when assertions are enabled, and binding then
        // continues.
        if (!Assertions.isDisabled() && info == null) {
            Assertions.fail("Chat info has to be set before showing messages")
        }
        if (position == 0) {
            val cursor: ChatCursor? = cursorAdapter.getCursor()
            // The buttons item is bound against the cursor moved to its first row; with no cursor
            // or an empty one it is left unbound.
            if (cursor != null && cursor.moveToPosition(position)) {
                buttonsAdapter.bind(cursor, holder as ButtonsViewHolder)
            }
            return
        }
        val messagePosition = position - 1
        holder.prepareForBind()
        holder.setSelectionModel(messageSelectionModel.get())
        if (messagePosition < cursorAdapter.getCount()) {
            holder.setState(itemState)
            // Message rows are bound as plain items, not thread headers, with thread info shown
            // per the chat's setting.
            cursorAdapter.bindViewHolder(holder, messagePosition, false, false, itemState.canShowThreadInfo)
            holder.setSelectionModel(messageSelectionModel.get())
            return
        }
        val threadHeaderPosition = messagePosition - cursorAdapter.getCount()
        // Thread headers are bound with isThreadHeader set and the thread info flag from the
        // message state.
        holder.setState(threadHeaderState)
        threadHeaderCursorAdapter.bindViewHolder(
            holder,
            threadHeaderPosition,
            false,
            true,
            itemState.canShowThreadInfo,
        )
        // Both offsets are reset after binding, replacing the top offset bindViewHolder took from
        // the previous header row.
        holder.bottomRowOffset = TimelineOffsets.empty()
        holder.topRowOffset = TimelineOffsets.empty()
    }

    override fun onFailedToRecycleView(holder: BaseTimelineViewHolder): Boolean {
        // RecyclerView calls this when a holder with transient state could not be recycled; it is
        // reported as an assertion and the holder is still unbound.
        if (!Assertions.isDisabled()) {
            Assertions.fail("onFailedToRecycleView $holder")
        }
        holder.unbind()
        return super.onFailedToRecycleView(holder)
    }

    override fun unbindJoint(jointHolder: JointHolder) {
        jointHolder.setPlaceholder(null)
    }

    override fun onViewAttachedToWindow(holder: BaseTimelineViewHolder) {
        holder.onAttach()
    }

    override fun onViewDetachedFromWindow(holder: BaseTimelineViewHolder) {
        holder.onDetach()
    }

    override fun hasData(): Boolean {
        // Checks only the message cursor; a thread header cursor alone does not count as data.
        return cursorAdapter.getCursor() != null
    }

    override fun onViewRecycled(holder: BaseTimelineViewHolder) {
        holder.unbind()

        super.onViewRecycled(holder)
    }

    override fun hasJointBefore(adapterPosition: Int): Boolean {
        // Shifts to a message position and asks for a missed range between the previous message
        // and this one; positions outside the message rows never have a joint.
        val position = adapterPosition - 1
        return position >= 0 && position < cursorAdapter.getCount() && cursorAdapter.getMissedRange(
            adapterPosition - 2,
            position,
        ) != null
    }

    override fun hasJointAfter(adapterPosition: Int): Boolean {
        val position = adapterPosition - 1
        return position >= 0 && position < cursorAdapter.getCount() && cursorAdapter.getMissedRange(
            position,
            adapterPosition,
        ) != null
    }

    override fun bindJoint(jointHolder: JointHolder, firstPosition: Int, secondPosition: Int, anchorPosition: Int) {
        // The joint holder must arrive empty; unbindJoint clears its placeholder on release.
        Assertions.assertNull(jointHolder.placeholder())
        // Adapter positions are shifted down by 1 to message positions; with no missed range, or
        // no cursor, no placeholder is set.
        val range: MessagesRange? = cursorAdapter.getMissedRange(firstPosition - 1, anchorPosition - 1)
        range?.let {
            jointHolder.setPlaceholder(messagesPlaceholderLoader.load(chatRequest, it))
        }
    }

    fun setChatInfo(info: ChatInfo) {
        val oldInfo = chatInfo

        chatInfo = info

        // Threads can be created only outside a thread, in a writable chat whose id supports
        // threads, and when the thread config check passes.
        itemState = BaseTimelineViewHolder.State(
            isInThreadsContainer = false,
            canCreateThreads = !info.isThread && !info.isReadOnly && ChatId.parse(info.chatId).supportsThreads() &&
                threadsFeatureConfig.isChatRestricted(info),
            isThread = info.isThread,
            showMeetOption = callHelper.isCallAvailable(info),
            canCreateMeetings = meetingsInteractor.isMeetingAvailable(info),
            isFirst = true,
            isLast = true,
            canShowThreadInfo = shouldShowThreadInfo(info),
        )
        threadHeaderState = BaseTimelineViewHolder.State.createDefault().copy(
            isInThreadsContainer = true,
            isLast = true,
        )

        // With neither cursor set there are no rows yet, so nothing is announced.
        if (cursorAdapter.getCursor() == null && threadHeaderCursorAdapter.getCursor() == null) return

        // itemCount is read after chatInfo is assigned, so the first call announces every row as
        // inserted and a later call with different info rebinds them all; equal info sends
        // nothing.
        if (oldInfo == null) {
            notifyItemRangeInserted(0, itemCount)
        } else if (oldInfo != info) {
            notifyItemRangeChanged(0, itemCount)
        }
    }

    fun setHideRemovedItems(hideRemovedItems: Boolean) {
        cursorAdapter.setHideRemovedItemsFlag(hideRemovedItems)
    }

    fun toAdapterPosition(messagePosition: Int): Int {
        // Adds 1 for the buttons item, so message 3 is adapter position 4; NO_POSITION passes
        // through unchanged.
        return if (messagePosition != RecyclerView.NO_POSITION) {
            messagePosition + 1
        } else {
            messagePosition
        }
    }

    fun updateCursors(
        cursor: ChatCursor?,
        timelineContentChanges: TimelineOperations,
        threadHeaderCursor: ChatCursor?,
    ) {
        // Both cursors are replaced before any notification, so RecyclerView reads the new data
        // when it handles them.
        cursorAdapter.setCursor(cursor)
        threadHeaderCursorAdapter.setCursor(threadHeaderCursor)

        if (cursor == null) {
            // Losing the message cursor forces a full refresh instead of per-item changes.
            timelineContentChanges.add(TimelineOperations.refreshAll())
        }
        timelineContentChanges.operations().forEach {
            it.accept(ContentChangesListener())
        }

        // Position 0 is redrawn after every update since its buttons are bound from the cursor's
        // first row.
        refreshFirstItem()
    }

    /**
     * Translates operations given in message positions to adapter notifications shifted by 1; an
     * insert at message 0 is announced at position 1.
     */
    private inner class ContentChangesListener : TimelineOperations.Listener {
        override fun onReplace(replace: TimelineOperations.Replace) {
            val position = replace.position() + 1
            notifyItemChanged(position)
        }

        override fun onRefreshAll(refreshAll: TimelineOperations.RefreshAll) {
            notifyDataSetChanged()
        }

        override fun onInsert(insert: TimelineOperations.Insert) {
            val position = insert.position() + 1
            notifyItemInserted(position)
        }

        override fun onReplaceRange(replaceRange: TimelineOperations.ReplaceRange) {
            val position = replaceRange.start() + 1
            // Only the start is shifted; the count stays as given.
            notifyItemRangeChanged(position, replaceRange.count())
        }

        override fun onDelete(delete: TimelineOperations.Delete) {
            val position = delete.position() + 1
            notifyItemRemoved(position)
        }

        override fun onAdd(insert: TimelineOperations.Add) {
            val position = insert.position() + 1
            notifyItemInserted(position)
        }
    }

    companion object
}
