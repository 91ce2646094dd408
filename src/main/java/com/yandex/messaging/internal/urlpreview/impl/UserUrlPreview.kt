/*
 * Shows a user-profile link preview inside a message holder. It sets the last-seen text and click
 * listeners synchronously, then launches a coroutine that resolves the display name and loads the
 * avatar. show() must be followed by unbind() or recycle() before the next show(). unbind() hides
 * the view, removes the click listeners and cancels the coroutine. A body click first checks the
 * cached user info for a privacy restriction, and opens the link only if the user is allowed.
 */
package com.yandex.messaging.internal.urlpreview.impl

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.graphics.drawable.DrawableCompat
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.yandex.images.FadingDrawable
import com.yandex.messaging.internal.avatar.AvatarRequest
import com.yandex.messaging.internal.avatar.MessengerAvatarLoader
import com.yandex.messaging.internal.net.Error
import com.yandex.messaging.internal.storage.contacts.ContactsStorage
import com.yandex.messaging.internal.urlpreview.UrlPreviewBackgroundStyle
import com.yandex.messaging.internal.urlpreview.reporter.UrlPreviewReporter
import com.yandex.quark.utils.Result
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import unnamed.Assertions
import unnamed.BasePreview
import unnamed.ChatCreateLayout
import unnamed.DisplayUtils
import unnamed.LastSeenFormatter
import unnamed.MessageActionsListener
import unnamed.PreviewLayoutInflater
import unnamed.MessengerViewIds
import unnamed.StringResources
import unnamed.TimelineBubbleDrawables
import unnamed.UrlPreview
import unnamed.UserInfoCache
import unnamed.ViewSizeProvider

internal class UserUrlPreview(
    data: UrlPreview.UserPreview,
    private val chatId: String,
    private val previewHolder: View,
    private val contactsStorage: ContactsStorage,
    private val clickHandler: MessageActionsListener,
    private val lastSeenDateFormatter: LastSeenFormatter,
    private val avatarLoader: MessengerAvatarLoader,
    private val previewReporter: UrlPreviewReporter,
    private val getUserInfoCache: UserInfoCache
) : BasePreview<UrlPreview.UserPreview>(data) {

    private val context: Context = previewHolder.context

    /**
     * The avatar size is 48dp, converted to pixels and passed with every avatar request.
     */
    private val iconSize = DisplayUtils.dpToPxInt(48)
    private val rootView: View = PreviewLayoutInflater(
        previewHolder,
        MessengerViewIds.userPreviewStub,
        MessengerViewIds.userPreview,
        ChatCreateLayout.userUrlPreview
    ).view

    private val avatarView = rootView.requireViewById<ImageView>(MessengerViewIds.userPreviewAvatar)
    private val titleView = rootView.requireViewById<TextView>(MessengerViewIds.userPreviewName)
    private val lastSeenView = rootView.requireViewById<TextView>(MessengerViewIds.userPreviewLastSeen)
    private val openButton = rootView.requireViewById<View>(MessengerViewIds.userPreviewOpenButton)

    /**
     * The coroutine started by show(); it is non-null until unbind() cancels and clears it.
     */
    private var job: Job? = null
    /**
     * A main-thread scope, so the launched block can set view text and images directly.
     */
    private val scope = MainScope()

    init {
        // Forwards a long press on the open button to the holder, so it acts like a long press on
        // the message.
        openButton.setOnLongClickListener {
            onLongClick(it)
        }
    }

    private fun onLongClick(view: View): Boolean {
        return previewHolder.performLongClick()
    }

    /**
     * Only a cached Result.Failure whose error is PRIVACY_RESTRICTIONS blocks the user. A success,
     * any other failure, or a missing entry all count as allowed.
     */
    private fun isUserAllowed(guid: String): Boolean {
        val data = getUserInfoCache.getUserInfo(guid)
        val userRestrictedError = (data as? Result.Failure)?.error.takeIf {
            it == Error.PRIVACY_RESTRICTIONS
        }
        return userRestrictedError == null
    }

    private fun onBodyClick(v: View) {
        // When the user is allowed, the link is opened with the guid and the chatId of this
        // message. When the user is blocked, only a short toast is shown and nothing is reported.
        if (isUserAllowed(data.guid)) {
            clickHandler.onLinkOpen(data.url, data.guid, chatId)
            previewReporter.reportElementClick(data, UrlPreviewReporter.Element.Body)
        } else {
            Toast.makeText(context, StringResources.userPrivacyRestricted, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Opens the share link for the user's guid without the privacy check that body clicks use.
     */
    private fun onOpenButtonClick(v: View) {
        clickHandler.onShareLinkOpen(data.url, data.guid)
        previewReporter.reportElementClick(data, UrlPreviewReporter.Element.OpenButton)
    }

    private fun drawBackground(
        bubbleAnchor: ViewSizeProvider,
        background: Drawable,
        canvas: Canvas
    ) {
        // Insets the background by 2dp on each side. For example, with 4px per 2dp and an anchor
        // from 100 to 500, the bounds become 104 to 496. Vertically they are 4px inside rootView's
        // top and bottom.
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

    override var backgroundStyle: UrlPreviewBackgroundStyle = UrlPreviewBackgroundStyle.LowHalfCorners

    /**
     * Clears the listeners that show() installs so a hidden or recycled preview no longer reacts
     * to clicks.
     */
    override fun unbind() {
        rootView.visibility = View.GONE
        rootView.setOnClickListener(null)
        openButton.setOnClickListener(null)
        job?.cancel()
        job = null
    }

    /**
     * Looks up the content view on every call rather than caching it.
     */
    override fun getAnchorView() = rootView.requireViewById<View>(MessengerViewIds.userPreviewContent)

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

        // The last-seen line is hidden entirely when lastSeenMs is null, so stale text from an
        // earlier binding is never shown.
        val phoneSeenTimeMs = data.lastSeenMs
        if (phoneSeenTimeMs != null) {
            lastSeenView.visibility = View.VISIBLE
            lastSeenView.text = lastSeenDateFormatter.formatLastSeen(context, phoneSeenTimeMs)
        } else {
            lastSeenView.visibility = View.GONE
        }

        rootView.setOnClickListener { onBodyClick(it) }
        openButton.setOnClickListener { onOpenButtonClick(it) }
        // Cancelling this Job in unbind() stops a late name or avatar from landing in a recycled
        // view.
        job = scope.launch {
            // Falls back to displayName both when phoneId is null and when the contacts lookup
            // returns null.
            val name = data.phoneId?.let { contactsStorage.getContactName(it) }
                ?: data.displayName
            titleView.text = name
            // The resolved name goes into the avatar request along with the guid.
            val bitmap = avatarLoader.load(AvatarRequest.create(data.avatarId, iconSize, name, data.guid))
            FadingDrawable.setBitmap(avatarView, bitmap.bitmap, false, bitmap.from)
        }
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
