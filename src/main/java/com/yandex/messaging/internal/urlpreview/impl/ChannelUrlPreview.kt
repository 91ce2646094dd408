/*
 * Shows a chat or channel invite-link preview inside a message holder. It fills the views
 * asynchronously through a PreviewDataBinder and draws a bubble background behind the preview.
 * show() hides nothing; it makes the preview visible and starts a binding Job. unbind() or
 * recycle() hides the preview and cancels that Job, and this must happen before the next show().
 * Clicks on the navigation button are routed back through onNavButtonClick, which opens the invite
 * link and reports the click.
 */
package com.yandex.messaging.internal.urlpreview.impl

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.graphics.drawable.DrawableCompat
import com.yandex.messaging.internal.avatar.MessengerAvatarLoader
import com.yandex.messaging.internal.urlpreview.UrlPreviewBackgroundStyle
import com.yandex.messaging.internal.urlpreview.reporter.UrlPreviewReporter
import kotlinx.coroutines.Job
import unnamed.Assertions
import unnamed.BasePreview
import unnamed.ChatCreateLayout
import unnamed.CoroutineDispatchers
import unnamed.DisplayUtils
import unnamed.MessageActionsListener
import unnamed.PreviewLayoutInflater
import unnamed.MessengerViewIds
import unnamed.TimelineBubbleDrawables
import unnamed.UrlPreview
import unnamed.ViewSizeProvider

internal class ChannelUrlPreview(
    data: UrlPreview.ChatPreview,
    private val previewHolder: View,
    private val clickHandler: MessageActionsListener,
    private val avatarLoader: MessengerAvatarLoader,
    private val dispatchers: CoroutineDispatchers,
    private val previewReporter: UrlPreviewReporter
) : BasePreview<UrlPreview.ChatPreview>(data) {

    /**
     * Binding Job returned by the binder; it is non-null only between show() and unbind().
     */
    private var job: Job? = null
    private val context: Context = previewHolder.context
    /**
     * Property initializers run in declaration order, so rootView exists before views and
     * contentView look up their children in it.
     */
    private val rootView: View = PreviewLayoutInflater(
        previewHolder,
        MessengerViewIds.chatPreviewStub,
        MessengerViewIds.chatPreview,
        ChatCreateLayout.chatUrlPreview
    ).view

    /**
     * Holder for the avatar, info, title, description and nav-button views that the binder fills.
     */
    private val views = PreviewViews(
        rootView.requireViewById(MessengerViewIds.chatPreviewAvatar),
        rootView.requireViewById(MessengerViewIds.chatPreviewInfo),
        rootView.requireViewById(MessengerViewIds.chatPreviewTitle),
        rootView.requireViewById(MessengerViewIds.chatPreviewDescription),
        rootView.requireViewById(MessengerViewIds.chatPreviewNavButton)
    )

    /**
     * Returned as the anchor view, cached once instead of being looked up on every call.
     */
    private val contentView = rootView.requireViewById<View>(MessengerViewIds.chatPreviewContent)

    override var backgroundStyle: UrlPreviewBackgroundStyle = UrlPreviewBackgroundStyle.LowHalfCorners

    init {
        // The init block runs after the initializers above, so the holder is asked for a new
        // layout pass only once the preview views have been obtained.
        previewHolder.requestLayout()
        // Forwards a long press on the nav button to the holder, so it behaves like a long press
        // on the message itself.
        views.navButton.setOnLongClickListener { onLongClick(it) }
    }

    private fun onLongClick(view: View): Boolean {
        return previewHolder.performLongClick()
    }

    /**
     * Passed to the binder as its navigation callback, and receives the id that the binder hands
     * to bindNavButton.
     */
    private fun onNavButtonClick(id: String) {
        clickHandler.onInviteLinkOpen(data.url, id, data.chatInviteHash)
        previewReporter.reportElementClick(data, UrlPreviewReporter.Element.OpenButton)
    }

    private fun drawBackground(
        bubbleAnchor: ViewSizeProvider,
        background: Drawable,
        canvas: Canvas
    ) {
        // Insets the background by 2dp on each side. For example, with 4px per 2dp and an anchor
        // from 100 to 500, the bounds become 104 to 496 horizontally. Vertically they are 4px
        // inside rootView's top and bottom.
        val paddings = DisplayUtils.dpToPx(2f)
        val left = bubbleAnchor.left + paddings
        val right = bubbleAnchor.right - paddings
        // Copies the holder's layout direction so mirrored corner shapes match right-to-left
        // layouts.
        DrawableCompat.setLayoutDirection(background, previewHolder.layoutDirection)

        background.setBounds(
            left,
            rootView.top + paddings,
            right,
            rootView.bottom - paddings
        )
        background.draw(canvas)
    }

    override fun unbind() {
        rootView.visibility = View.GONE
        job?.cancel()
        // Cleared so that the next show() does not trip the unfinished-binding assertion.
        job = null
    }

    override fun getAnchorView() = contentView

    override fun getRootView(): View {
        return rootView
    }

    override fun recycle() {
        unbind()
    }

    override fun show() {
        val cJob = job
        // A non-null job here means show() ran twice without unbind().
        if (!Assertions.isDisabled() && cJob != null) {
            Assertions.fail("Previous binding is not cancelled. Did you forget to call cleanup()?")
        }
        rootView.visibility = View.VISIBLE
        // Picks a channel or chat binder from chatId and keeps the returned Job so unbind() can
        // cancel it.
        job = PreviewDataBinder.create(
            context,
            avatarLoader,
            this::onNavButtonClick,
            dispatchers.io(),
            data.url,
            data.chatId,
            data.chatName,
            data.description,
            data.avatarId,
            data.membersCount
        ).bind(views)
    }

    override fun draw(
        bubbleAnchor: ViewSizeProvider,
        bubbles: TimelineBubbleDrawables,
        canvas: Canvas,
        isFirstInGroup: Boolean,
        isLastInGroup: Boolean,
        isOwnMessage: Boolean
    ) {
        // The bubble shape depends on the background style, whether the message is the user's own,
        // and its position in the group.
        drawBackground(
            bubbleAnchor,
            bubbles.getRadiiDrawable(
                previewHolder.context,
                backgroundStyle.toBubbleType(isOwnMessage, isFirstInGroup, isLastInGroup)
            ),
            canvas
        )
    }
}
