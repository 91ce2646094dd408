/*
 * Shows a preview of a linked message inside a timeline bubble. It fills in an author or chat
 * name, the message text and an avatar from a layout inflated into the holder, and draws a rounded
 * background behind it. show() starts one coroutine on the main scope. That coroutine resolves the
 * name, rewrites mentions on a background dispatcher, wires the open button and then loads the
 * avatar on the IO dispatcher. unbind(), which recycle() also calls, hides the view, cancels that
 * coroutine and clears the button's listener, so each show() should be paired with a later
 * unbind().
 */
package com.yandex.messaging.internal.urlpreview.impl

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import com.yandex.alicekit.core.views.EllipsizingTextView
import com.yandex.images.CachedBitmap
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
import unnamed.BasePreview
import unnamed.ChatCreateLayout
import unnamed.DisplayUtils
import unnamed.CoroutineDispatchers
import kotlinx.coroutines.Dispatchers
import unnamed.MessageActionsListener
import unnamed.AvatarCacheProvider
import unnamed.Assertions
import unnamed.TimelineBubbleDrawables
import unnamed.UrlPreview
import unnamed.MessengerViewIds
import unnamed.ViewSizeProvider
import unnamed.PreviewLayoutInflater

class MessageUrlPreview(
    data: UrlPreview.MessagePreview,
    private val previewHolder: View,
    private val contactsStorage: ContactsStorage,
    private val avatarLoader: MessengerAvatarLoader,
    private val dispatchers: CoroutineDispatchers,
    private val textFormatter: AvatarCacheProvider,
    private val clickHandler: MessageActionsListener,
    private val statusPadding: Int,
    private val previewReporter: UrlPreviewReporter,
    private val currentChatId: String
) : BasePreview<UrlPreview.MessagePreview>(data) {

    private val avatarSize = DisplayUtils.dpToPxInt(DEFAULT_AVATAR_SIZE_DP)
    /**
     * Every child view below is looked up in this container, so it must be created first;
     * requireViewById throws if any of these ids is absent from the layout.
     */
    private val container: View = PreviewLayoutInflater(
        previewHolder,
        MessengerViewIds.messageUrlPreviewStub,
        MessengerViewIds.messageUrlPreview,
        ChatCreateLayout.messageUrlPreview
    ).view
    private val avatarView: ImageView = container.requireViewById(MessengerViewIds.messageUrlPreviewAvatar)
    private val authorView: TextView = container.requireViewById(MessengerViewIds.messageUrlPreviewAuthor)
    private val textView: EllipsizingTextView = container.requireViewById(MessengerViewIds.messageUrlPreviewText)
    private val button: Button = container.requireViewById(MessengerViewIds.messageUrlPreviewOpenButton)
    private val statusView: View = container.requireViewById(MessengerViewIds.messageUrlPreviewStatus)
    /**
     * MainScope runs launched code on the main dispatcher, so the view updates in the bind
     * functions happen on the UI thread.
     */
    private val scope = MainScope()
    /**
     * Holds the coroutine of the current binding; non-null means show() ran without a matching
     * unbind().
     */
    private var job: Job? = null
    /**
     * Mutable, and draw() reads it on every call, so a new style takes effect at the next draw.
     */
    override var backgroundStyle: UrlPreviewBackgroundStyle = UrlPreviewBackgroundStyle.LowHalfCorners

    init {
        // Passes a long press on the button on to the holder, so the message's own long-click
        // handling still runs when the press lands on the button.
        button.setOnLongClickListener { previewHolder.performLongClick() }
    }

    fun getStatusView(): View = statusView

    override fun show() {
        // The check only runs when assertions are enabled.
        if (!Assertions.isDisabled() && job != null) {
            Assertions.fail("Previous binding is not cancelled. Did you forget to call cleanup()?")
        }
        container.visibility = View.VISIBLE
        // Only chat and user message previews are supported; any other subtype throws
        // IllegalStateException before a coroutine is launched.
        job = when (val previewData = data) {
            is UrlPreview.ChatMessagePreview ->
                scope.launch { bindChatMessageJob(previewData) }
            is UrlPreview.UserMessagePreview ->
                scope.launch { bindUserMessageJob(previewData) }
            else -> throw IllegalStateException("Unsupported message url type " + data)
        }
    }

    override fun unbind() {
        container.visibility = View.GONE
        // Cancelling stops any text or avatar step still pending, so a reused view is not later
        // filled with the old preview's data.
        job?.cancel()
        job = null
        // Clearing the listener keeps a click after unbinding from forwarding the old preview's
        // link.
        button.setOnClickListener(null)
    }

    override fun getRootView(): View = container

    override fun getAnchorView(): View = container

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

    override fun recycle() {
        unbind()
    }

    private fun drawBackground(
        line: ViewSizeProvider,
        background: Drawable,
        c: Canvas
    ) {
        // The background covers the anchor's horizontal span and the container's vertical span,
        // shrunk by 2dp on every side. For example, an anchor at 0..300 and a container at
        // 100..260 with 2dp = 4px give bounds of 4, 104, 296, 256.
        val insetPx = DisplayUtils.dpToPx(2f)
        val left = line.left
        val right = line.right
        // Matching the holder's layout direction lets the drawable mirror its corners in
        // right-to-left layouts.
        DrawableCompat.setLayoutDirection(background, previewHolder.layoutDirection)
        background.setBounds(
            left + insetPx,
            container.top + insetPx,
            right - insetPx,
            container.bottom - insetPx
        )
        background.draw(c)
    }

    private suspend fun bindUserMessageJob(previewData: UrlPreview.UserMessagePreview) {
        // A contact name is used only when a phone id exists and the storage returns a name for
        // it; otherwise displayName is used.
        val authorName = previewData.userPhoneId
            ?.let { contactsStorage.getContactName(it) }
            ?: previewData.displayName

        applyAuthorName(authorName)
        applyMessageText(processMessageText())
        bindButtonClick()
        // The avatar is loaded last, so the name, text and button are in place before the avatar
        // load finishes; the same name is passed as the request's display name.
        applyAvatar(loadAvatarAsync(data.authorAvatarId, authorName))
    }

    private suspend fun bindChatMessageJob(previewData: UrlPreview.ChatMessagePreview) {
        val chatName = previewData.chatName
        applyAuthorName(chatName)
        applyMessageText(processMessageText())
        bindButtonClick()
        // The chat name serves both as the title and as the display name in the avatar request.
        applyAvatar(loadAvatarAsync(data.authorAvatarId, chatName))
    }

    private fun bindButtonClick() {
        button.setOnClickListener {
            // The click forwards the link, its invite hash, a message reference built from the
            // chat id and timestamp, and the id of the chat being viewed, then reports the
            // open-button click.
            clickHandler.onInviteLinkForward(
                data.url,
                data.chatInviteHash,
                ServerMessageRef(data.chatId, data.timestamp),
                currentChatId
            )
            previewReporter.reportElementClick(data, UrlPreviewReporter.Element.OpenButton)
        }
    }

    private fun applyAuthorName(name: String?) {
        authorView.text = name
    }

    private fun applyAvatar(avatar: CachedBitmap) {
        FadingDrawable.setBitmap(avatarView, avatar.bitmap, false, avatar.from)
    }

    // Replaces each "@<guid>" mention with the contact name, or the mention's display name if there is none.
    private suspend fun processMessageText(): SpannableStringBuilder = withContext(Dispatchers.Default) {
        // Mentions are replaced after formatting, so the patterns are matched against the
        // formatted text.
        var messageString = SpannableStringBuilder(textFormatter.format(data.text))
        data.mentionedUsers.forEach { user ->
            val userId = user.guid
            val userPhoneId = user.phoneId
            var displayName = user.displayName
            // A name from contacts overrides the mention's own display name.
            contactsStorage.getContactName(userPhoneId)?.let { contactName ->
                displayName = contactName
            }
            // escapeReplacement keeps a "$" or "\" in a name from being read as a group reference.
            // For example, with guid "abc" and name "Ann", "hi @abc" becomes "hi Ann", and every
            // occurrence is replaced.
            messageString = SpannableStringBuilder(
                messageString.replace(Regex("@$userId"), Regex.escapeReplacement(displayName))
            )
        }
        messageString
    }

    private suspend fun loadAvatarAsync(avatarId: String?, displayName: String?) =
        withContext(dispatchers.io()) {
            // The size is the 48dp default converted to pixels once at construction.
            val request = AvatarRequest.create(
                avatarId,
                avatarSize,
                displayName,
                data.chatId
            )
            avatarLoader.load(request)
        }

    private fun applyMessageText(message: CharSequence) {
        // The padding is set before the text, so it is in place when the new text is laid out.
        textView.setLastLinePadding(statusPadding)
        textView.text = message
    }

    companion object {
        private const val DEFAULT_AVATAR_SIZE_DP = 48
    }
}
