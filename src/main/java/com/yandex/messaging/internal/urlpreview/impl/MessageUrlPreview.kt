package com.yandex.messaging.internal.urlpreview.impl

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.yandex.alicekit.core.views.EllipsizingTextView
import com.yandex.images.AvatarBitmapCreator
import com.yandex.images.FadingDrawable
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.avatar.AvatarRequest
import com.yandex.messaging.internal.avatar.MessengerAvatarLoader
import com.yandex.messaging.internal.storage.contacts.ContactsStorage
import com.yandex.messaging.internal.urlpreview.UrlPreviewBackgroundStyle
import com.yandex.messaging.internal.urlpreview.reporter.UrlPreviewReporter
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BaseUrlPreview
import unnamed.ChatCreateLayout
import unnamed.DimensionUtils
import unnamed.Dispatchers2
import kotlinx.coroutines.Dispatchers
import unnamed.MessageActionsListener
import unnamed.MessageTextFormatter
import unnamed.Preconditions
import unnamed.TimelineBubbleDrawables
import unnamed.UrlPreview
import unnamed.ViewIds
import unnamed.ViewSizeProvider
import unnamed.ViewStubWrapper
import unnamed.f11

class MessageUrlPreview(
    data: UrlPreview.MessagePreview,
    private val previewHolder: View,
    private val contactsStorage: ContactsStorage,
    private val avatarLoader: MessengerAvatarLoader,
    private val dispatchers: Dispatchers2,
    private val textFormatter: MessageTextFormatter,
    private val clickHandler: MessageActionsListener,
    private val statusPadding: Int,
    private val previewReporter: UrlPreviewReporter,
    private val currentChatId: String
) : BaseUrlPreview<UrlPreview.MessagePreview>(data) {

    /**
     * Converted once at construction; every avatar request uses this size.
     */
    private val avatarSize = DimensionUtils.dpToPxInt(DEFAULT_AVATAR_SIZE_DP)
    private val container: View = ViewStubWrapper<View>(
        previewHolder,
        ViewIds.messageUrlPreviewStub,
        ViewIds.messageUrlPreview,
        ChatCreateLayout.messageUrlPreview
    ).getView()
    private val avatarView: ImageView = container.findViewById(ViewIds.avatar)
    private val authorView: TextView = container.findViewById(ViewIds.author)
    private val textView: EllipsizingTextView = container.findViewById(ViewIds.messageText)
    private val button: Button = container.findViewById(ViewIds.openButton)
    private val statusView: View = container.findViewById(ViewIds.messageStatus)
    private val scope = MainScope()
    private var job: Job? = null
    override var backgroundStyle: UrlPreviewBackgroundStyle = UrlPreviewBackgroundStyle.LowHalfCorners

    init {
        // Long-pressing the button is passed to the holder, so the message's own long-press
        // handling still works over the button.
        button.setOnLongClickListener { previewHolder.performLongClick() }
    }

    override fun getStatusView(): View = statusView

    override fun bind() {
        // Binding twice without cleanup() would leave the earlier job running and able to write
        // into these views. The check is skipped when Preconditions is disabled.
        if (!Preconditions.isDisabled() && job != null) {
            Preconditions.fail("Previous binding is not cancelled. Did you forget to call cleanup()?")
        }
        container.visibility = View.VISIBLE
        // Only chat and user message previews are supported. Any other subtype throws, and no job
        // is stored.
        job = when (val previewData = data) {
            is UrlPreview.ChatMessagePreview ->
                scope.launch { bindChatMessageJob(previewData) }
            is UrlPreview.UserMessagePreview ->
                scope.launch { bindUserMessageJob(previewData) }
            else -> throw IllegalStateException("Unsupported message url type " + data)
        }
    }

    override fun cleanup() {
        container.visibility = View.GONE
        job?.cancel()
        job = null
        // Clearing the listener stops a reused holder from forwarding the previous preview's link
        // before the next bind sets a new one.
        button.setOnClickListener(null)
    }

    override fun getContainer(): View = container

    override fun draw(
        bubbleAnchor: ViewSizeProvider,
        bubbles: TimelineBubbleDrawables,
        canvas: Canvas,
        isFirstInGroup: Boolean,
        isLastInGroup: Boolean,
        isOwnMessage: Boolean
    ) {
        // The last parameter of getRadiiDrawable is left at its default value.
        val drawable = bubbles.getRadiiDrawable(
            previewHolder.context,
            backgroundStyle.toBubbleType(isOwnMessage, isFirstInGroup, isLastInGroup)
        )
        drawBackground(bubbleAnchor, drawable, canvas)
    }

    override fun release() {
        cleanup()
    }

    private fun drawBackground(
        line: ViewSizeProvider,
        background: Drawable,
        c: Canvas
    ) {
        // Shrinks the background by 2 dp on every side. With an anchor spanning 10..310 px at
        // density 2, the horizontal bounds become 14..306. Top and bottom follow the container,
        // not the anchor.
        val insetPx = DimensionUtils.dpToPx(2f)
        val left = line.getLeft()
        val right = line.getRight()
        f11.m(background, previewHolder.layoutDirection)
        background.setBounds(
            left + insetPx,
            container.top + insetPx,
            right - insetPx,
            container.bottom - insetPx
        )
        background.draw(c)
    }

    private suspend fun bindUserMessageJob(previewData: UrlPreview.UserMessagePreview) {
        // Falls back to displayName when there is no phone id or no stored contact name. A null
        // result leaves the author view empty.
        val authorName = previewData.userPhoneId
            ?.let { contactsStorage.getContactName(it) }
            ?: previewData.displayName

        applyAuthorName(authorName)
        applyMessageText(processMessageText())
        bindButtonClick()
        // The avatar is loaded last, so the name, text and button are in place before the IO wait.
        // Cancelling in cleanup() keeps a late avatar off a reused view.
        applyAvatar(loadAvatarAsync(data.authorAvatarId, authorName))
    }

    private suspend fun bindChatMessageJob(previewData: UrlPreview.ChatMessagePreview) {
        val chatName = previewData.chatName3
        applyAuthorName(chatName)
        applyMessageText(processMessageText())
        bindButtonClick()
        applyAvatar(loadAvatarAsync(data.authorAvatarId, chatName))
    }

    private fun bindButtonClick() {
        button.setOnClickListener {
            clickHandler.onInviteLinkForward(
                data.url,
                data.chatInviteHash,
                ServerMessageRef(data.chatId3, data.timestamp),
                currentChatId
            )
            previewReporter.reportElementClick(data, UrlPreviewReporter.Element.OpenButton)
        }
    }

    private fun applyAuthorName(name: String?) {
        authorView.text = name
    }

    private fun applyAvatar(avatar: AvatarBitmapCreator) {
        FadingDrawable.setBitmap(avatarView, avatar.bitmap(), false, avatar.loadedFrom())
    }

    // Replaces each "@<guid>" mention with the contact name, or the mention's display name if there is none.
    private suspend fun processMessageText(): SpannableStringBuilder = withContext(Dispatchers.Default) {
        var messageString: SpannableStringBuilder = textFormatter.format(data.text)
        data.mentionedUsers.forEach { user ->
            val userId = user.guid
            val userPhoneId = user.phoneId
            var displayName = user.displayName
            // A contact name for the phone id, when there is one, takes precedence over the
            // display name sent with the mention.
            contactsStorage.getContactName(userPhoneId)?.let { contactName ->
                displayName = contactName
            }
            // escapeReplacement keeps a '$' or '\' in the name from being read as a group
            // reference. Each pass builds on the previous result, so every mentioned user is
            // replaced.
            messageString = SpannableStringBuilder(
                messageString.replace(Regex("@$userId"), Regex.escapeReplacement(displayName))
            )
        }
        messageString
    }

    private suspend fun loadAvatarAsync(avatarId: String, displayName: String?) =
        withContext(dispatchers.io()) {
            val request = AvatarRequest.create(
                avatarId,
                avatarSize,
                displayName,
                data.chatId3
            )
            avatarLoader.load(request)
        }

    private fun applyMessageText(message: CharSequence) {
        textView.setLastLinePadding(statusPadding)
        textView.text = message
    }

    companion object {
        private const val DEFAULT_AVATAR_SIZE_DP = 48
    }
}
