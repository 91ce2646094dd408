package com.yandex.messaging.internal.view.timeline

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.entities.ChatId
import com.yandex.messaging.internal.entities.MessageReactions
import unnamed.ChatCursor
import unnamed.ChatHolder
import unnamed.ChatTimelineViewHolderDependencies
import unnamed.ExperimentConfig
import unnamed.MessageActionRights
import unnamed.MessageActionsListener
import unnamed.MessageStatusView
import unnamed.ResourceIds
import unnamed.SwipeSettings
import unnamed.MessageKey
import unnamed.MessageMenuData
import unnamed.MessageMenuManager
import unnamed.MessageSelection
import unnamed.TimelineBubbleDrawables
import unnamed.TimelineCallActions

/**
 * The timeline's row holder: the message and system rows take it, the adapters bind it. It keeps
 * the row's message ref and bind state and hands state changes to its callbacks, so a message
 * rebound into another holder gets its state back.
 */
abstract class BaseTimelineViewHolder(
    protected val isOwn: Boolean,
    itemView: View,
    dependencies: TimelineDependencies,
) : RecyclerView.ViewHolder(itemView) {

    /** The row's view, under the name the layout holders read it by. */
    val containerView: View get() = itemView

    private var callbacks: Callbacks? = null
    private var state: State = State.createDefault()
    protected var bindState: BindState = BindState.createDefault()
        private set
    private var rowRef: ServerMessageRef? = null
    private var messageKey: MessageKey? = null
    private var chatId: String? = null
    private var authorId: String? = null
    private var forwardedChatId: String? = null
    private var forwardedTimestamp: Long? = null
    private var hasReply = false
    private var startsAuthorRun = false
    /** The row's chat shows its authors (the adapter's thread mode): their names' and avatars' room. */
    var showAuthors = false
        private set

    /** The row above it (the older one) is another author's, or there is none. */
    var isFirstInGroup = false
        private set
    private var inThreadList = false
    private var starred = false
    private var rowDependencies: ChatTimelineViewHolderDependencies? = null
    private var text = ""
    private val statusViewInstance by lazy { MessageStatusView(itemView.findViewById<ImageView>(ResourceIds.messaging_timestamp_icon)!!) }

    init {
        // A long tap on the row opens its message's menu (the rows' own views pass their long taps to the row).
        itemView.setOnLongClickListener { openMessageMenu() }
    }

    /**
     * Asks the screen's listener for the bound message's menu: its data and text, copy where the row's text can
     * be copied, download where it holds a file (chosen: a row offers no share, select, hide or revote). False
     * (the long tap not taken) for a row with no message menu.
     */
    private fun openMessageMenu(): Boolean {
        val data = fileMenuData() ?: return false
        getMessageActionsListener().onMessageMenuShow(
            data, getDisplayedText(), canCopyText(), false, false, data.fileId != null, false, false
        )
        return true
    }

    /** The menu's data of the bound message (its chat, refs and file); null for rows with no message menu. */
    protected open fun fileMenuData(): MessageMenuData? = null

    fun setCallbacks(callbacks: Callbacks?) {
        this.callbacks = callbacks
    }

    /** The screen's part of the row's dependencies; the adapter sets it on every holder it makes. */
    fun setDependencies(dependencies: ChatTimelineViewHolderDependencies) {
        rowDependencies = dependencies
    }

    private fun rowDependencies() = checkNotNull(rowDependencies) { "The adapter sets the screen's dependencies first" }

    /** The timeline's chat as the screen hands it to its rows. */
    protected val chatContext: ChatTimelineViewHolderDependencies get() = rowDependencies()

    protected fun chatContext(): ChatTimelineViewHolderDependencies = chatContext

    /** The row's message is the user's own. */
    protected fun isOwnMessage(): Boolean = isOwn

    /** The bound message's timestamp (0 before the first bind). */
    fun messageTimestamp(): Long = timestamp

    private var timestamp = 0L

    private val callActions = TimelineCallActions(dependencies.callHelper, dependencies.router) { chatId }

    /** Whether the row's chat can be called, and its call actions (the ended meeting rows). */
    protected fun callsFeature(): TimelineCallActions = callActions

    protected fun timelineActions(): TimelineCallActions = callActions

    private val container = dependencies.container
    private val offsets = dependencies.timelineItemOffsets

    /**
     * The room the row's content may take: the timeline's width less the row's start and end
     * offsets; no minimum height (the div row sizes its content by it).
     */
    protected fun displayConfig(): DisplayConfig = DisplayConfig(
        (container.width - offsets.startOffset(inThreadList, this, showAuthors) - offsets.endOffset(this)).coerceAtLeast(0),
        0,
    )

    class DisplayConfig(private val maxWidth: Int, private val minHeight: Int) {
        fun maxWidth() = maxWidth
        fun minHeight() = minHeight
    }

    /** The experiments the rows' menus and actions follow. */
    protected val messageFlags: ExperimentConfig = dependencies.experimentConfig

    /** The row's message menu: whether it can open and whether it is open. */
    protected val menuManager = MessageMenuManager()

    /** Where the author's name above the row is drawn (AuthorNameDecoration sets it, taps are found in it). */
    val hitRect = Rect()

    /** The row's author, and whether the author's name shows above the row. */
    val groupArgs: GroupArgs get() = GroupArgs(authorId.orEmpty(), showAuthors && startsAuthorRun)

    /** The bound row's author (null before the first bind). */
    fun authorId(): String? = authorId

    /** The chat a tap on the author's name may lead to: the forwarded message's chat, else the row's own. */
    fun forwardChatId(): String? = forwardedChatId ?: chatId

    /** The bound row's chat (null before the first bind). */
    open fun getChatId(): String? = chatId

    open fun getChatHolder(): ChatHolder = rowDependencies().chatHolder

    open fun getActionRights(): MessageActionRights = rowDependencies().actionRights

    open fun getSwipeSettings(): SwipeSettings = rowDependencies().swipeSettings

    open fun getMessageActionsListener(): MessageActionsListener = rowDependencies().messageActionsListener

    /** The status next to the row's time (the layouts' timestamp icon). */
    open fun getStatusView(): MessageStatusView = statusViewInstance

    /** Rows that show reactions lay them out again; the others have nothing to do. */
    open fun updateReactions(reactions: MessageReactions?) = Unit

    /**
     * The row before this one (its author and time), as the adapter hands it at bind. (The adapters
     * set it as `topOffset`, the name the message rows use for their content's Int top offset.)
     */
    var topRowOffset: TimelineOffsets = TimelineOffsets.empty()

    /** The row after this one; the adapter clears it for a thread header. */
    var bottomRowOffset: TimelineOffsets = TimelineOffsets.empty()

    /** The screen's message selection the row belongs to, set by the adapter before each bind. */
    protected var selectionModel: MessageSelection? = null
        private set

    fun setSelectionModel(selectionModel: MessageSelection) {
        this.selectionModel = selectionModel
    }

    fun setState(state: State) {
        this.state = state
    }

    protected fun state(): State = state

    /** The row's message and its saved state; subclasses bind their views after this. */
    open fun bind(cursor: ChatCursor, state: BindState) {
        rowRef = cursor.serverMessageRef
        chatId = cursor.chatId
        timestamp = cursor.timestamp
        messageKey = MessageKey.of(cursor)
        text = cursor.messageData?.text.orEmpty()
        authorId = cursor.authorId
        forwardedChatId = cursor.forwardedChatId
        forwardedTimestamp = cursor.forwardedHistoryId
        hasReply = cursor.replyData != null
        starred = cursor.isStarred
        // The cursor runs newest first, so the row above is the next one; an incoming row that starts its group
        // starts its author's run.
        val position = cursor.position
        isFirstInGroup = !cursor.moveToNext() || cursor.authorId != authorId
        cursor.moveToPosition(position)
        startsAuthorRun = !cursor.isOwn && isFirstInGroup
        bindState = state
        // The row's status starts from none; a held message's row shows its error again (BaseMessageViewHolder).
        if (itemView.findViewById<View>(ResourceIds.messaging_timestamp_icon) != null) getStatusView().clear()
    }

    /** The bound message is starred. */
    fun isStarred(): Boolean = starred

    /** The row shows the message's star. */
    open fun isStarredDisplayed(): Boolean = starred

    /** The bound message as the server knows it (null while it is not sent). */
    open fun getServerMessageRef(): ServerMessageRef? = rowRef

    /** The row shows a forwarded-from header, a reply header, a bubble; the timeline shows its kind of message. */
    open val hasForwardHeader: Boolean get() = forwardedChatId != null
    open val hasReplyHeader: Boolean get() = hasReply
    open val hasBubbleBackground: Boolean get() = true
    open val isSupportedByTimeline: Boolean get() = true

    /** The row's chat is a thread; the thread's parent message's timestamp (null outside a thread). */
    protected fun isInThread(): Boolean = ChatId.parse(chatId) is ChatId.ThreadId
    protected fun threadTimestamp(): Long? = (ChatId.parse(chatId) as? ChatId.ThreadId)?.localId()?.takeIf { it > 0 }

    /** The bound row's message is of another chat than the screen's; that chat and the message's timestamp there. */
    fun isOtherChatMessage(): Boolean = chatId != null && rowDependencies != null && chatId != rowDependencies?.chatId
    fun otherChatId(): String? = chatId.takeIf { isOtherChatMessage() }
    fun otherChatTimestamp(): Long? = timestamp.takeIf { isOtherChatMessage() }

    /** A forwarded message's origin: its chat and its timestamp (null for a message of this chat). */
    protected fun parentChatId(): String? = forwardedChatId
    protected fun parentTimestamp(): Long? = forwardedTimestamp

    /** The screen's dependencies of the row (its chat's actions among them). */
    protected fun timelineContext(): ChatTimelineViewHolderDependencies = chatContext

    /** The row's content changed after its bind (a renderer finished late): it is laid out and drawn again. */
    protected fun refreshBinding() {
        itemView.requestLayout()
        itemView.invalidate()
    }

    /** The bound row's message key, set by the subclass that binds it. */
    protected fun setMessageKey(key: MessageKey) {
        messageKey = key
    }

    /** The row's message by its id (an unsent one has no other name), else by its server timestamp; null before a bind. */
    protected fun localMessageRef(): LocalMessageRef? = messageKey?.let { key ->
        key.messageId?.let { LocalMessageRef.ofMessageId(it) } ?: key.timestamp?.let { LocalMessageRef.ofTimestamp(it) }
    }

    /** A subclass reports a changed state, kept for its message by the adapter. */
    protected fun onBindStateChanged(state: BindState) {
        bindState = state
        val ref = rowRef ?: return
        callbacks?.onStateChanged(ref, state)
    }

    fun bindThreadMode(isItemInThreadList: Boolean, isThreadHeader: Boolean, showAuthors: Boolean) {
        this.showAuthors = showAuthors
        inThreadList = isItemInThreadList
        onLayoutModeChanged(isItemInThreadList, isThreadHeader, showAuthors)
    }

    protected open fun onLayoutModeChanged(isItemInThreadList: Boolean, isThreadHeader: Boolean, showAuthors: Boolean) = Unit

    open fun prepareForBind() = Unit

    open fun unbind() {
        rowRef = null
        messageKey = null
        bindState = BindState.createDefault()
    }

    open fun onAttach() = Unit

    open fun onDetach() = Unit

    open fun hasActiveOverlay(): Boolean = false

    open fun isSelectable(): Boolean = rowRef != null

    /** The bound message's text (empty for a message without one). */
    open fun getDisplayedText(): String = text

    /** Whether the row's text can be edited, its bubble shows a tail and its text can be copied (the voice row answers). */
    open fun isTextEditable(): Boolean = false

    open fun isBubbleTailVisible(): Boolean = true

    open fun canCopyText(): Boolean = text.isNotEmpty()

    open fun getLeftSwipeMessageRef(): ServerMessageRef? = null

    open fun getRightSwipeMessageRef(): ServerMessageRef? = null

    /** Called before the bubble is drawn, with its place in its group; rows whose bubble follows it override. */
    open fun updateBubbleState(isFirstInGroup: Boolean, isLastInGroup: Boolean) = Unit

    /** Rows without a bubble draw nothing behind themselves. */
    open fun drawBubble(c: Canvas, bubbles: TimelineBubbleDrawables, isFirstInGroup: Boolean, isLastInGroup: Boolean) = Unit

    fun interface Callbacks {
        fun onStateChanged(messageRef: ServerMessageRef, state: BindState)
    }

    /** A message's view state that outlives its holder; subclasses add their own fields. */
    open class BindState {
        companion object {
            fun createDefault(): BindState = BindState()
        }
    }

    class GroupArgs(val authorId: String, private val showsAuthor: Boolean) {
        fun showsAuthor() = showsAuthor
    }

    /** How a message row lays out its side decorations (TimelineMessageDecorations reads it). */
    class MessageUiConfig(val isThreadCounterEnabled: Boolean)

    /** What the chat allows its rows to show, the same for every row of the timeline. */
    data class State(
        val isInThreadsContainer: Boolean,
        val canCreateThreads: Boolean,
        val isThread: Boolean,
        val showMeetOption: Boolean,
        val canCreateMeetings: Boolean,
        val isFirst: Boolean,
        val isLast: Boolean,
        val canShowThreadInfo: Boolean,
    ) {
        companion object {
            fun createDefault() = State(
                isInThreadsContainer = false,
                canCreateThreads = false,
                isThread = false,
                showMeetOption = false,
                canCreateMeetings = false,
                isFirst = false,
                isLast = false,
                canShowThreadInfo = false,
            )
        }
    }
}
