/*
 * Binds one timeline message row from a chat cursor and draws its bubble, as the shared base for
 * concrete message rows. bind copies the row's flags and data into fields, then starts author-name
 * subscriptions and coroutines in the holder's own scope for the forwarded-from header, the reply
 * quote and chat info. unbind closes those subscriptions, cancels the scope's children and resets
 * the helpers, so a recycled holder starts clean. Chat rights set an enabled flag that gates
 * selection and the file menu, and subclasses supply the header margin, the margin target view,
 * starred handling and the bubble drawable.
 */
package com.yandex.messaging.internal.view.timeline

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.yandex.images.ImageManager
import com.yandex.messaging.MessagingFlags
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.SpannableMessageObservable
import com.yandex.messaging.internal.entities.FileMessageData
import com.yandex.messaging.internal.entities.MediaMessageData
import com.yandex.messaging.internal.entities.MessageData
import com.yandex.messaging.internal.entities.ReplyData
import com.yandex.messaging.internal.view.input.GetQuoteUseCase
import com.yandex.messaging.internal.view.timeline.overlay.TimelineMessageDecorations
import com.yandex.messaging.views.AppCompatEmojiTextView
import com.yango.driver.beta.R
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import unnamed.Assertions
import unnamed.AttrResources
import unnamed.BubbleHelper
import unnamed.ChatCursor
import unnamed.ChatRequests
import unnamed.ContextColorHelper
import unnamed.Dimen
import unnamed.DisplayUtils
import unnamed.ExperimentFlags
import unnamed.FileViewData
import unnamed.LazyView
import unnamed.MessageMenuData
import unnamed.MessageViewHolder
import unnamed.ReactionsHelper
import unnamed.ResourceIds
import unnamed.SimpleViewSizeProvider
import unnamed.StringResources
import unnamed.StubLazyView
import unnamed.Subscription
import unnamed.TimelineBubbleDrawables
import unnamed.UploadErrorHint
import unnamed.ViewListener
import unnamed.ViewSizeProvider
import unnamed.WrappedViewSizeProvider
import unnamed.createRipple
import unnamed.withAlphaFactor
import unnamed.getChatRights

abstract class BaseMessageViewHolder(
    isOwn: Boolean,
    itemView: View,
    private val dependencies: TimelineDependencies
) : BaseTimelineViewHolder(isOwn, itemView, dependencies), MessageViewHolder {

    val authorization = dependencies.authorizationObservable
    private val messageState = dependencies.displayUserObservable
    val chatActions = dependencies.fileIcons
    private val messagingFlags = dependencies.experimentConfig
    val spannableObservable = dependencies.spannableMessageObservable

    val imageManagerProvider = dependencies.imageManager

    /**
     * Resolved from the provider on first use, not at construction.
     */
    private val imageManager: ImageManager by lazy {
        imageManagerProvider.get()
    }

    val bubbleHelper = BubbleHelper(itemView.context, dependencies.dateFormatter, isOwn)

    /**
     * Creating the translation helper also forces the lazy reactions helper, which it receives
     * along with the status view.
     */
    val translationHelper by lazy {
        dependencies.messageTextTranslationHelper
            .create(reactionsHelper, getStatusView())
    }

    /**
     * The chat-holder getter and updateReactions go in as function references, so they are only
     * called when the helper needs them.
     */
    private val reactionsHelper by lazy {
        ReactionsHelper(
            itemView,
            dependencies,
            this::getChatHolder,
            isOwn,
            this::updateReactions
        )
    }
    /**
     * Created once per holder and reused across binds; unbind cancels only its children, so the
     * next bind can launch into it again.
     */
    val scope = dependencies.coroutineScopes.createScope(true)

    var messageRef: ServerMessageRef? = null
    var messageData: MessageData? = null
    var forwardSubscription: Subscription? = null
    private var replyAuthorSubscription: Subscription? = null

    /** A reply's quote over the text, in the rows whose layout has one. */
    private val replyView: TextView? = itemView.findViewById(R.id.messaging_replyQuote)

    private var hasReply = false

    private var isForwarded = false
        get

    /**
     * Kept from bind only to pass on in fileMenuData.
     */
    private var flags = 0L
    private var isPinned = false
    private var isEdited = false

    var chatInfo: ChatInfo? = null


    /**
     * The layout must contain this icon; the non-null assertion throws while the holder is being
     * built otherwise.
     */
    private val statusIcon: ImageView = itemView.findViewById<ImageView>(ResourceIds.messaging_timestamp_icon)!!
    /**
     * A no-op by default; subclasses return their own through yaDiskErrors().
     */
    private val yaDiskErrorHelper: YaDiskErrorHelper = YaDiskErrorHelper.NoOp
    /**
     * Starts true and is changed only by setInteractionEnabled; isSelectable and the file menu's
     * read-only flag read it.
     */
    private var enabled = true

    protected val textView: LazyView<AppCompatEmojiTextView>
    private val bubbleContainer: ViewGroup
    val backgroundHolder: ViewSizeProvider
    private val overlay: TimelineMessageDecorations

    private var translationOverlay: MessageViewWrapper? = null

    private val spacerView: View?
    private val horizontalPadding: Int
    private val verticalPadding: Int

    init {
        // unbind casts itemView to ViewListener, so the check is made up front.
        Assertions.assertTrue(itemView is ViewListener)
        textView = StubLazyView(itemView, ResourceIds.messaging_date, ResourceIds.messaging_date)
        bubbleContainer = itemView.findViewById<ViewGroup>(ResourceIds.messaging_authorsContainer)!!
        // Only incoming rows with the wrapper flag get a wrapped size provider and a translation
        // overlay; other rows keep translationOverlay null, and its later calls are skipped.
        backgroundHolder = if (!isOwn && ExperimentFlags.isMessageWrapperEnabled(messagingFlags)) {
            val holder = WrappedViewSizeProvider(bubbleContainer)
            overlay = dependencies.overlayController.create(itemView as ViewGroup, holder)
            translationOverlay = MessageViewWrapper.factory.create(bubbleContainer, holder, overlay)
            holder
        } else {
            val holder = SimpleViewSizeProvider(bubbleContainer)
            overlay = dependencies.overlayController.create(itemView as ViewGroup, holder)
            holder
        }
        spacerView = itemView.findViewById(ResourceIds.messaging_spacer)
        val hPadding = TypedValue()
        val vPadding = TypedValue()
        (itemView as ViewGroup).resources.getValue(Dimen.messaging_content_padding_h, hPadding, true)
        itemView.resources.getValue(Dimen.messaging_content_padding_v, vPadding, true)
        horizontalPadding = hPadding.float.toInt()
        verticalPadding = vPadding.float.toInt()
        spacerView?.let {
            bubbleHelper.attachSpacer(it)
        }
        // The ripple uses the theme's ripple color at a tenth of its alpha.
        itemView.background = createRipple(ContextColorHelper.resolveColor(itemView.context, AttrResources.rippleColor).withAlphaFactor(0.1f))
    }

    /**
     * The overlay is shown only for rows outside a thread list, not the thread header, and with
     * the wrapper flag on; every other case hides it and returns.
     */
    final override fun onLayoutModeChanged(
        isItemInThreadList: Boolean,
        isThreadHeader: Boolean,
        showAuthors: Boolean
    ) {
        val timelineWidth = itemView.resources.displayMetrics.widthPixels
        val w = if (!isItemInThreadList && !isThreadHeader && ExperimentFlags.isMessageWrapperEnabled(messagingFlags)) {
            // Screen width minus the item's start and end offsets.
            val width = timelineWidth -
                    dependencies.timelineItemOffsets.startOffset(isItemInThreadList, this, showAuthors) -
                    dependencies.timelineItemOffsets.endOffset(this)
            width
        } else {
            translationOverlay?.hide()
            return
        }
        translationOverlay?.also {
            it.show(emptyList(), w)
        }
    }

    override fun bind(item: ChatCursor, bindState: BaseTimelineViewHolder.BindState) {
        super.bind(item, bindState)

        messageRef = item.getServerMessageRef()
        bubbleHelper.bind(item, getActionRights())
        // Subscriptions from the previous bind are closed first, so they cannot write into views
        // this row now reuses.
        closeForwardSubscription()

        hasReply = item.getReplyData() != null
        bindReply(item.getReplyData())
        isForwarded = item.isForwarded()
        val messageData = item.getMessageData()
        this.messageData = messageData
        flags = item.getFlags()
        isPinned = item.isPinned()
        isEdited = item.isEdited()

        // Needs hasReply and isForwarded, which are set just above.
        updateHeaderMargin()

        getMessageReactionsHelper().bind(item)

        getChatId()?.let { inlinePeerId ->
            bindForwardedFrom(
                item.isForwarded(),
                inlinePeerId,
                item.getForwardedAuthorId(),
                item.getForwardedChatId(),
                item.getForwardedHistoryId()
            )
        }

        // Runs after the forwarded header is bound, because it only recolors the header while it
        // is visible.
        updateTextColor()

        if (messageData.isDetained()) {
            onMessageDetained()
        }
        getChatId()?.let { inlinePeerId ->
            item.getAttachmentId()?.let { inlineBotId ->
                yaDiskErrors().bind(inlinePeerId, inlineBotId)
            }
        }
        // Collects until unbind cancels the scope's children; each ChatInfo emission goes to
        // onChatInfo.
        getChatId()?.let { inlinePeerId ->
            scope.launch {
                getChatHolder().getChatInfoObservable()
                    .observe(ChatRequests.createExistingChat(inlinePeerId))
                    .collect {
                        onChatInfo(it)
                    }
            }
        }
        bindStarred(item)
    }

    /**
     * The header text follows the forwarded author's display name for as long as the subscription
     * lives. A tap opens the original only when both its chat id and history id are known;
     * otherwise it does nothing.
     */
    private fun bindForwardedFrom(
        isForwarded: Boolean,
        currentChatId: String,
        forwardedAuthorId: String?,
        forwardChatId: String?,
        forwardHistoryId: Long?
    ) {
        if (isForwarded && forwardedAuthorId != null) {
            forwardSubscription = messageState.subscribe(forwardedAuthorId, Dimen.avatar_size_tiny_ultra) {
                val format = textView.context.getString(StringResources.messaging_forwarded_from_source)
                textView.view.text = String.format(
                    format,
                    it.displayName
                )
            }
            textView.setVisibility(View.VISIBLE)
            textView.view.setOnClickListener {
                if (forwardChatId != null && forwardHistoryId != null) {
                    getMessageActionsListener().onForwardMessage(currentChatId, forwardChatId, forwardedAuthorId, forwardHistoryId)
                }
            }
        } else {
            textView.setVisibility(View.GONE)
        }
    }

    protected abstract fun headerTopMarginDp(): Int

    /**
     * A null result means no left swipe: the swipe settings must be enabled and available, and the
     * user authorized with rights that allow it.
     */
    override fun getLeftSwipeMessageRef(): ServerMessageRef? {
        if (!getSwipeSettings().isEnabled()) return null
        if (!getSwipeSettings().isAvailable()) return null
        if (!isLeftSwipeAllowed()) return null
        return messageRef
    }

    /**
     * Same checks as the left swipe, plus the allowSwipeToTheRight flag.
     */
    override fun getRightSwipeMessageRef(): ServerMessageRef? {
        if (!getSwipeSettings().isEnabled()) return null
        if (!getSwipeSettings().isAvailable()) return null
        if (!isRightSwipeAllowed()) return null
        if (!messagingFlags.isEnabled(MessagingFlags.allowSwipeToTheRight)) return null
        return messageRef
    }

    private fun isRightSwipeAllowed(): Boolean {
        return authorization.isAuthorized() && getActionRights().allowsRightSwipe()
    }

    private fun isLeftSwipeAllowed(): Boolean {
        return authorization.isAuthorized() && getActionRights().allowsLeftSwipe()
    }

    /**
     * Each field is nulled after closing, so a second call does nothing.
     */
    private fun closeForwardSubscription() {
        forwardSubscription?.close()
        forwardSubscription = null
        replyAuthorSubscription?.close()
        replyAuthorSubscription = null
    }

    /**
     * The replied message's author and text as the chat stores them (following its changes while bound); a tap brings
     * the replied message on screen.
     */
    private fun bindReply(reply: ReplyData?) {
        // Rows whose layout has no quote view skip all of this.
        val view = replyView ?: return
        val chatId = getChatId()
        view.visibility = if (reply != null && chatId != null) View.VISIBLE else View.GONE
        if (reply == null || chatId == null) return
        // Cleared first so a recycled view does not show the previous row's quote until the new
        // one loads.
        view.text = null
        view.setOnClickListener { getMessageActionsListener().onMessageHighlight(reply.timestamp) }
        val params = GetQuoteUseCase.Params(ChatRequests.createExistingChat(chatId), ServerMessageRef(chatId, reply.timestamp))
        scope.launch {
            dependencies.getQuoteUseCase(params).filterNotNull().collect { quote ->
                replyAuthorSubscription?.close()
                replyAuthorSubscription = messageState.subscribe(quote.authorId, Dimen.avatar_size_tiny_ultra) {
                    view.text = "${it.displayName}: ${quote.message.text.orEmpty()}"
                }
            }
        }
    }

    private fun getMessageReactionsHelper(): ReactionsHelper = reactionsHelper

    /**
     * The bubble takes the background holder's bounds and the item's layout direction, so
     * right-to-left layouts are mirrored; nothing is drawn when the drawable is null.
     */
    override fun drawBubble(c: Canvas, bubbles: TimelineBubbleDrawables, isFirstInGroup: Boolean, isLastInGroup: Boolean) {
        val bubble = getBubbleDrawable(bubbles, isFirstInGroup, isLastInGroup)
        bubble?.let {
            it.setLayoutDirection(itemView.layoutDirection)
            bubble.setBounds(
                backgroundHolder.left,
                backgroundHolder.top,
                backgroundHolder.right,
                backgroundHolder.bottom
            )
            bubble.draw(c)
        }
    }

    /**
     * Default of null means the base row draws no bubble.
     */
    open fun getBubbleDrawable(bubbles: TimelineBubbleDrawables, isFirstInGroup: Boolean, isLastInGroup: Boolean): Drawable? {
        return null
    }

    override fun unbind() {
        super.unbind()
        getMessageReactionsHelper().unbind()
        closeForwardSubscription()

        messageData = null
        (itemView as ViewListener).detach()
        yaDiskErrors().reset()
        // Stops the reply quote and chat info collectors started in bind, while keeping the scope
        // usable.
        scope.coroutineContext.cancelChildren()
        getTextTranslationHelper()?.reset()

        translationOverlay?.hide()
    }

    /**
     * A subclass returning 0 turns the margin off. Otherwise, for example with 8 dp, the top
     * margin is 8 dp in pixels when the row has a reply or is forwarded, and 0 when it has
     * neither.
     */
    private fun updateHeaderMargin() {
        if (headerTopMarginDp() == 0) {
            return
        }
        val lp = (getMarginTargetView().layoutParams as ViewGroup.MarginLayoutParams)
        val topMargin = if (!hasReply && !isForwarded) DisplayUtils.dpToPxInt(0) else DisplayUtils.dpToPxInt(headerTopMarginDp())
        // Skips reassigning the layout params when the margin is unchanged, so no extra layout
        // pass is requested.
        if (topMargin == lp.topMargin) return

        lp.setMargins(lp.leftMargin, topMargin, lp.rightMargin, lp.bottomMargin)
        getMarginTargetView().layoutParams = lp
    }

    private fun bindStarred(item: ChatCursor) {
        onStarredChanged(item.isStarred())
    }

    private fun updateTextColor() {
        // The helper is refreshed before its text color is read, so the color matches the current
        // row.
        getMessageReactionsHelper().refresh()
        val textColor = getMessageReactionsHelper().getTextColor()
        if (textView.isVisible) {
            textView.view.setTextColor(textColor)
        }
    }

    protected open fun onMessageDetained() {
        getStatusView().onError()
        // The click listener reads messageData when tapped, and shows a hint only when the
        // detention reason maps to one.
        statusIcon.setOnClickListener { v ->
            val hint = UploadErrorHint.forReason(messageData?.detentionReason)
            if (hint != null) {
                yaDiskErrors().showError(hint)
            }
        }
    }

    protected open fun onChatInfo(chatInfo: ChatInfo) {
        this.chatInfo = chatInfo
        // With the chat-rights check flag off, interaction is always enabled; with it on, the chat
        // must allow writing.
        setInteractionEnabled(if (shouldCheckChatRights()) chatInfo.getChatRights().canWrite() else true)
    }

    protected open fun setInteractionEnabled(state: Boolean) {
        enabled = state
    }

    override fun isSelectable(): Boolean {
        return super.isSelectable() && enabled
    }

    protected abstract fun getMarginTargetView(): View

    protected abstract fun onStarredChanged(isStarred: Boolean)

    /**
     * Appends ". " and the favorite label only for a starred message with a non-empty description,
     * so "Photo" becomes "Photo. " plus the label; null or empty input comes back unchanged.
     */
    protected fun appendStarredDescription(baseDescription: String?, isStarred: Boolean): String? {
        var result = baseDescription
        if (isStarred && !result.isNullOrEmpty()) {
            result = result + ". " + itemView.context.getString(StringResources.messaging_favorite_message)
        }
        return result
    }

    protected fun imageManager() : ImageManager = imageManager

    protected fun imageManagerProvider() = imageManagerProvider

    protected fun bubbleContainer(): ViewGroup {
        return bubbleContainer
    }

    protected fun horizontalContentPadding(): Int {
        return horizontalPadding
    }

    protected fun verticalContentPadding(): Int {
        return verticalPadding
    }

    protected fun currentChatInfo() = chatInfo

    protected fun isEnabled(): Boolean = enabled

    protected fun currentMessageData(): MessageData? {
        return messageData
    }

    protected fun spannableObservable(): SpannableMessageObservable = spannableObservable

    fun overlay() = overlay

    protected fun shouldCheckChatRights() = ExperimentFlags.isChatRightsCheckEnabled(dependencies.experimentConfig)

    protected fun spacerView(): View? = spacerView

    /**
     * False when there is no translation helper.
     */
    protected fun isTextTranslated(): Boolean = getTextTranslationHelper()?.isTranslated() ?: false

    fun isPinnedMessage() = isPinned

    fun isEditedMessage() = isEdited

    protected open fun yaDiskErrors() = yaDiskErrorHelper

    protected fun hasReplyMessage() = hasReply

    protected fun backgroundBounds() = backgroundHolder

    protected fun scope() = scope

    protected fun isInteractionEnabled(): Boolean {
        return enabled
    }

    protected fun bubbleHelper() = bubbleHelper

    protected fun getTextTranslationHelper() = translationHelper

    protected fun currentMessageRef(): ServerMessageRef? {
        return messageRef
    }

    override fun getDisplayedText(): String {
        // Falls back to the base text when there is no helper or no translated text.
        return getTextTranslationHelper()?.getTranslatedText() ?: super.getDisplayedText()
    }

    protected fun isForwardedMessage(): Boolean {
        return isForwarded
    }

    /** The file the row shows, as menus and viewers take it; null for a message without one. */
    protected fun fileViewData(): FileViewData? = (messageData as? MediaMessageData)?.let {
        // Only file messages carry a name; other media messages pass null.
        FileViewData(it.fileId, (it as? FileMessageData)?.fileName, it.iconKey(), it.fileSource)
    }

    /** The menu's data for the row's file: its chat and refs, the forwarded original's timestamp; read-only while interaction is off. */
    override fun fileMenuData(): MessageMenuData? {
        // Without a chat id there is no menu.
        val chatId = getChatId() ?: return null
        val file = fileViewData()
        return MessageMenuData(
            chatId, localMessageRef(), messageRef?.timestamp, parentTimestamp(), file?.fileId, file?.fileName,
            flags, isReadOnly = !enabled, shouldHideActions = false
        )
    }
}
