/*
 * Shows the chat's pinned message as a tappable bar with a one-line text preview, an optional icon
 * or thumbnail, and an unpin button that appears only when the loaded chat info allows pinning. On
 * attach it collects a chat-info flow in brickScope and registers itself for pinned-message
 * changes. Each change runs the message through PinnedMessageVisitor into bindMessage, and media
 * types are further routed through PinnedMediaHandler. The image load and span subscription from
 * the previous message are cancelled before a new message is bound, and both are released on
 * detach. Whether the bar is shown depends on pinnedMessage, active and pinnedChatInfo together.
 */
package com.yandex.messaging.internal.view.chat

import android.app.Activity
import android.app.AlertDialog
import android.content.res.ColorStateList
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.yandex.bricks.Brick
import com.yandex.images.ImageManager
import com.yandex.images.utils.ScaleMode
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.base.rights.ChatRightsFlag
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.ChatPinnedMessageObservable
import com.yandex.messaging.internal.GetChatInfoWithErrorUseCase
import com.yandex.messaging.internal.SpannableMessageObservable
import com.yandex.messaging.internal.entities.DivMessageData
import com.yandex.messaging.internal.entities.FileMessageData
import com.yandex.messaging.internal.entities.GalleryMessageData
import com.yandex.messaging.internal.entities.ImageMessageData
import com.yandex.messaging.internal.entities.MediaMessageData
import com.yandex.messaging.internal.entities.MessageData
import com.yandex.messaging.internal.entities.PollMessageData
import com.yandex.messaging.internal.entities.RemovedMessageData
import com.yandex.messaging.internal.entities.StickerMessageData
import com.yandex.messaging.internal.entities.TechBaseMessage
import com.yandex.messaging.internal.entities.UnsupportedMessageData
import com.yandex.messaging.internal.entities.VoiceMessageData
import com.yandex.messaging.internal.images.MessengerImageUriHandler
import java.util.Date
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import unnamed.ChatActions2
import unnamed.ChatCreateLayout
import unnamed.ChatRights
import unnamed.Dimen
import unnamed.ImageViewUtils
import unnamed.MessageFactory
import unnamed.MessageDataWrapper
import unnamed.PinnedMessageData
import unnamed.PinnedResources
import unnamed.PreviewLoadCallback
import unnamed.MessengerViewIds
import com.yandex.quark.utils.Result as Result2
import unnamed.TimelinePositionScroller
import unnamed.StringResources
import unnamed.Styles
import unnamed.Subscription
import unnamed.ThreadAsserts
import unnamed.TimelineOpenReporter
import unnamed.AvatarCacheProvider
import unnamed.BitmapSource
import unnamed.FileIconProvider
import unnamed.LazyProvider
import unnamed.MessageFileHelper
import unnamed.ExperimentConfig
import unnamed.AttrResources
import unnamed.ContextColorHelper
import unnamed.describe
import androidx.core.content.res.ResourcesCompat

class ChatPinnedMessageBrick(
    private val actions: ChatActions2,
    private val activity: Activity,
    private val chatRequest: ChatRequest,
    private val imageManagerLazy: LazyProvider<ImageManager>,
    private val getChatInfoUseCase: GetChatInfoWithErrorUseCase,
    private val messageObservable: SpannableMessageObservable,
    private val chatPinnedMessageObservable: ChatPinnedMessageObservable,
    private val textFormatter: AvatarCacheProvider,
    private val chatTimelineLogger: TimelineOpenReporter,
    private val fileIcons: FileIconProvider,
    private val experimentConfig: ExperimentConfig
) : Brick(), ChatPinnedMessageObservable.PinnedListener {

    /**
     * Last chat info that loaded successfully. It is null before loading finishes and after an
     * error, and while it is null the unpin button stays INVISIBLE.
     */
    private var pinnedChatInfo: ChatInfo? = null

    private var pinnedObservation: Subscription? = null

    private var textSubscription: Subscription? = null

    /**
     * Belongs to the currently bound message. It is cancelled before the next message is bound and
     * on detach, so a late thumbnail cannot land on a newer preview.
     */
    private var imageLoadRequest: BitmapSource? = null

    /**
     * Supplied from outside through setScrollerHelper. Until it is set, taps on the bar do
     * nothing.
     */
    private var scrollerHelper: TimelinePositionScroller? = null

    /**
     * The image manager is resolved only when the first thumbnail is actually loaded.
     */
    private val imageManager: ImageManager by lazy { imageManagerLazy.get() }

    /**
     * Starts true. When false, the bar is hidden even if a pinned message exists. onInfoError also
     * clears it, so after a failed chat-info load only activate() can show the bar again.
     */
    private var active = true

    private val rootView = inflate(activity, ChatCreateLayout.chatPinnedMessage).apply {
        setOnClickListener { onPinnedClick(it) }
    }

    private val unpinView = rootView.requireViewById<View>(MessengerViewIds.unpinButton).apply {
        setOnClickListener { onUnpinClick(it) }
    }

    private val imageView = rootView.requireViewById<ImageView>(MessengerViewIds.pinnedMessageImage)

    private val textView = rootView.requireViewById<TextView>(MessengerViewIds.pinnedMessageText)


    /**
     * Property initializers run in declaration order, so the views above are already inflated by
     * the time this assertion runs.
     */
    init {
        ThreadAsserts.assertOnUiThread()
    }

    fun activate() {
        active = true
        updateVisibility()
    }

    fun deactivate() {
        active = false
        updateVisibility()
    }

    fun setScrollerHelper(scrollerHelper: TimelinePositionScroller) {
        this.scrollerHelper = scrollerHelper
    }

    override fun createView() = rootView

    override fun onPinnedMessageChanged(pinnedMessage: PinnedMessageData?) {
        // The message is stored only when applyPinnedMessage returns true. A null message, a
        // non-regular message or one hidden by moderation leaves pinnedMessage null, which hides
        // the bar, although the preview views may already have been rewritten.
        this.pinnedMessage = pinnedMessage?.takeIf(::applyPinnedMessage)

        updateVisibility()
    }

    override fun onBrickAttach(savedState: Bundle?) {
        super.onBrickAttach(savedState)
        // execute may return null, in which case no chat info ever arrives and the unpin button
        // stays invisible. Collection is tied to brickScope, so it ends together with the brick's
        // scope.
        getChatInfoUseCase.execute(chatRequest)?.onEach { result ->
            when(result) {
                is Result2.Success -> onInfoLoaded(result.obj)
                is Result2.Failure -> onInfoError()
            }
        }?.launchIn(brickScope)

        // Registers this brick as the PinnedListener; the subscription is kept so it can be closed
        // on detach or on an info error.
        pinnedObservation = chatPinnedMessageObservable.observe(this, chatRequest)
    }

    override fun onBrickDetach() {
        super.onBrickDetach()
        pinnedObservation?.close()
        pinnedObservation = null

        imageLoadRequest?.cancel()
        imageLoadRequest = null

        textSubscription?.close()
        textSubscription = null
    }

    private var pinnedMessage: PinnedMessageData? = null

    /**
     * Releases the previous message's image request and text spans first, then returns the
     * visitor's verdict on whether the new message may be shown.
     */
    private fun applyPinnedMessage(pinnedMessage: PinnedMessageData): Boolean {
        imageLoadRequest?.cancel()
        imageLoadRequest = null
        textSubscription?.close()
        textSubscription = null
        return pinnedMessage.message.accept(PinnedMessageVisitor())
    }

    private fun onInfoLoaded(info: ChatInfo) {
        pinnedChatInfo = info
        updateVisibility()
    }

    /**
     * Closing the observation stops any further pinned updates after a failure. pinnedMessage
     * itself is left as it was, but deactivate() hides the bar anyway.
     */
    private fun onInfoError() {
        pinnedChatInfo = null
        pinnedObservation?.close()
        pinnedObservation = null
        deactivate()
    }

    /**
     * Used for silent messages: the image is hidden and placeholder text is shown instead of the
     * content.
     */
    private fun showEmptyPreview() {
        imageView.visibility = View.GONE
        textView.setText(StringResources.pinnedMessageEmpty)
    }

    private fun showMediaPreview(data: MediaMessageData) {
        data.accept(PinnedMediaHandler())
    }

    private fun showPollPreview(data: PollMessageData) {
        textView.setText(data.title, TextView.BufferType.EDITABLE)
        // The poll icon is drawn over a background drawable tinted with a color resolved from a
        // theme attribute of the root view's context.
        imageView.applyPreviewStyle(PinnedResources.pollIcon, PinnedResources.pollIconBackground, ContextColorHelper.resolveColor(rootView.context, AttrResources.pollIconTint))
    }

    private fun showTextPreview(data: MessageData) {
        imageView.visibility = View.GONE
        textSubscription?.close()
        textSubscription = null
        // EDITABLE makes editableText non-null, which subscribe needs to attach its spans.
        textView.setText(textFormatter.formatPlain(data.text ?: ""), TextView.BufferType.EDITABLE)
        textSubscription = messageObservable.subscribe(
            textView.editableText,
            SpannableMessageObservable.defaultSpanCreator
        )
    }

    /**
     * A null bgResId clears the background, and a null bgTintColor clears the tint, so styles left
     * by a previous preview do not carry over. The default scale type is CENTER.
     */
    private fun ImageView.applyPreviewStyle(
        iconResId: Int,
        bgResId: Int? = null,
        bgTintColor: Int? = null,
        scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER
    ) {
        visibility = View.VISIBLE
        ImageViewUtils.setIconResource(this, iconResId)
        this.scaleType = scaleType
        background = bgResId?.let { ResourcesCompat.getDrawable(activity.resources, it, activity.theme) }
        backgroundTintList = bgTintColor?.let(ColorStateList::valueOf)
    }

    private fun loadImagePreview(imageView: ImageView, imageId: String?, fileSource: Int?) {
        // Without an id there is nothing to load, so the image slot is hidden instead of showing a
        // stale picture.
        if (imageId == null) {
            imageView.visibility = View.GONE
            return
        }

        imageView.visibility = View.VISIBLE
        // The old image and background are cleared before loading so an earlier icon does not show
        // while the thumbnail arrives.
        ImageViewUtils.setImage(imageView, null)
        imageView.background = null
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP

        // The same pixel size is used for width and height, so the thumbnail is requested as a
        // center-cropped square.
        val thumbPreviewDimens = activity.resources.getDimensionPixelSize(Dimen.pinnedPreviewSize)

        val uri = MessengerImageUriHandler.createUri(imageId)

        val loadCallback = PreviewLoadCallback(imageView, fileSource, experimentConfig)
        val request = imageManager.load(uri)
            .width(thumbPreviewDimens)
            .height(thumbPreviewDimens)
            .scaleMode(ScaleMode.CENTER_CROP)
        request.into(imageView, loadCallback)
        // Kept so that the next applyPinnedMessage call or onBrickDetach can cancel the request.
        imageLoadRequest = request
    }

    private fun bindMessage(dataWrapper: MessageDataWrapper<out MessageData>): Boolean {
        val data = dataWrapper.data
        // The silent check comes first, so a silent media or poll message still gets the empty
        // preview.
        when {
            dataWrapper.isSilent -> showEmptyPreview()
            data is MediaMessageData -> showMediaPreview(data)
            data is PollMessageData -> showPollPreview(data)
            else -> showTextPreview(data)
        }
        // The preview has already been drawn at this point. Returning false for moderated content
        // only stops the message from being stored, which keeps the bar hidden.
        return !data.hiddenByModeration
    }


    private fun onPinnedClick(v: View) {
        // Does nothing when no message is pinned or when no scroller has been supplied yet.
        val pinnedMessage = pinnedMessage ?: return
        val timelineScrollerHelper = scrollerHelper ?: return

        chatTimelineLogger.reportSource("timeline pinned")
        timelineScrollerHelper.scrollTo(pinnedMessage.messageRef.timestamp)
    }

    /**
     * Confirm unpin message action.
     */
    private fun showUnpinDialog() {
        // Confirming calls actions.unpinMessage with the chat request. No local state is changed
        // here. Cancelling only dismisses the dialog.
        AlertDialog.Builder(activity, Styles.dialogTheme)
            .setMessage(StringResources.unpinConfirmationMessage)
            .setPositiveButton(StringResources.unpinConfirmationPositive) { di, i ->
                actions.unpinMessage(chatRequest)
            }
            .setNegativeButton(StringResources.unpinConfirmationNegative) { dialog, which ->
                dialog.cancel()
            }.show()
    }

    private fun onUnpinClick(v: View) {
        showUnpinDialog()
    }

    private fun updateVisibility() {
        if (pinnedMessage == null || !active) {
            rootView.visibility = View.GONE
        } else {
            // Null when chat info has not loaded. Otherwise, either the PinMessage rights flag or
            // pinAllowed is enough: for example, rights without PinMessage but pinAllowed true
            // still give true.
            val chatRights = pinnedChatInfo?.let { chatInfo ->
                ChatRights.from(chatInfo.rights).has(ChatRightsFlag.PinMessage)
                    || chatInfo.pinAllowed
            }
            // true == chatRights treats null as false. INVISIBLE keeps the button's space in the
            // layout, so the text area does not shift when rights change.
            unpinView.visibility = if (true == chatRights) View.VISIBLE else View.INVISIBLE
            rootView.visibility = View.VISIBLE
        }
    }

    /**
     * Each handler writes both the text and the image slot, so nothing from a previously pinned
     * media message stays visible.
     */
    private inner class PinnedMediaHandler : MediaMessageData.MessageHandler<Unit> {

        private val resources: Resources = activity.resources

        override fun handleImage(data: ImageMessageData) {
            showImagePreview(data)
        }

        override fun handleVoice(data: VoiceMessageData) {
            showVoicePreview(data)
        }

        override fun handleSticker(data: StickerMessageData) {
            showStickerPreview(data)
        }

        override fun handleDiv(data: DivMessageData) {
            showDivPreview(data)
        }

        override fun handleGallery(data: GalleryMessageData) {
            showGalleryPreview(data)
        }

        override fun handleFile(data: FileMessageData) {
            showFilePreview(data)
        }

        fun showDivPreview(data: DivMessageData) {
            // Uses the div's own text when present; empty or null text falls back to the
            // description built from resources.
            textView.setText(
                if (data.text.isNullOrEmpty()) data.describe(resources)
                else textFormatter.formatPlain(data.text),
                TextView.BufferType.EDITABLE
            )
            imageView.visibility = View.GONE
        }

        fun showFilePreview(fileMessageData: FileMessageData) {
            val extension = MessageFileHelper.fileExtension(fileMessageData)
            // Extensions with no dedicated icon fall back to the default file icon, scaled with
            // FIT_CENTER and shown without a background.
            val iconRes = fileIcons.iconFor(extension) ?: FileIconProvider.defaultIcon()
            imageView.applyPreviewStyle(iconRes, scaleType = ImageView.ScaleType.FIT_CENTER)
            textView.setText(fileMessageData.fileName, TextView.BufferType.EDITABLE)
        }

        fun showGalleryPreview(data: GalleryMessageData) {
            textView.setText(data.describe(resources), TextView.BufferType.EDITABLE)
            loadImagePreview(imageView, data.previewId, data.fileSource)
        }

        fun showImagePreview(data: ImageMessageData) {
            textView.setText(data.describe(resources), TextView.BufferType.EDITABLE)
            loadImagePreview(imageView, data.fileId, data.fileSource)
        }

        fun showStickerPreview(data: StickerMessageData) {
            textView.setText(data.describe(resources), TextView.BufferType.EDITABLE)
            // Stickers are loaded by their id and pass no file source to the load callback.
            loadImagePreview(imageView, data.id, null)
        }

        fun showVoicePreview(data: VoiceMessageData) {
            textView.setText(data.describe(resources), TextView.BufferType.EDITABLE)
            // Voice messages show only their description, with no image.
            imageView.visibility = View.GONE
        }
    }

    /**
     * Only regular messages reach bindMessage. Date separators, unsupported, technical and removed
     * entries return false, so they leave pinnedMessage null and the bar hidden.
     */
    private inner class PinnedMessageVisitor : MessageFactory<Boolean> {

        override fun addMessage(dataWrapper: MessageDataWrapper<out MessageData>, isOwn: Boolean): Boolean {
            return bindMessage(dataWrapper)
        }

        override fun addDateSeparator(date: Date?): Boolean {
            return false
        }

        override fun addUnsupported(
            date: Date?,
            author: String,
            data: UnsupportedMessageData
        ): Boolean {
            return false
        }

        override fun addTechBase(
            date: Date?,
            data: TechBaseMessage,
            initiator: String,
            isOwn: Boolean
        ): Boolean {
            return false
        }

        override fun addRemoved(date: Date?, data: RemovedMessageData): Boolean {
            return false
        }
    }
}
