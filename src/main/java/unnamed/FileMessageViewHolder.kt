/*
 * Binds a file message row in a chat timeline: the file name, a download and preview controller, a
 * caption stub and an overlay. Taps on the file button are routed to retry, open or download. Each
 * bind subscribes to file progress under the message id, and unbind closes that subscription and
 * resets the controller. Chat info updates decide whether previews are allowed and, through
 * canInteract, whether taps do anything; before onChatInfo runs, taps are ignored.
 */
package unnamed

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.entities.FileMessageData
import com.yandex.messaging.internal.net.file.FileProgressObservable
import com.yandex.messaging.internal.view.timeline.BaseMessageViewHolder
import com.yandex.messaging.internal.view.timeline.MessageViewsRefresher
import com.yandex.messaging.internal.view.timeline.TimelineDependencies
import com.yandex.messaging.internal.view.timeline.BaseTimelineViewHolder.BindState
import com.yandex.messaging.internal.view.timeline.YaDiskErrorHelper
import com.yandex.messaging.views.AppCompatEmojiTextView

abstract class FileMessageViewHolder(
    isOwn: Boolean,
    itemView: View,
    private val dependencies: TimelineDependencies,
    fileIconTextColor: Int,
    loadIconAnimation: Int,
    downloadIndicatorRes: Int
) : BaseMessageViewHolder(isOwn, itemView, dependencies), FileProgressObservable.Listener, ProgressListener {

    protected val fileNameView = itemView.findViewById<TextView>(MessengerViewIds.fileName)!!
    protected val captionView: LazyView<AppCompatEmojiTextView> =
        StubLazyView<AppCompatEmojiTextView>(itemView, MessengerViewIds.fileCaption, MessengerViewIds.fileCaption)
    /**
     * The click listener goes on the same button that is handed to fileView below.
     */
    protected val actionButton = itemView.findViewById<ImageButton>(MessengerViewIds.fileButton)!!.apply {
        setOnClickListener { onFileClicked() }
    }

    private val progressObservable: FileProgressObservable = dependencies.fileProgressObservable
    private var progressSubscription: Subscription? = null

    /**
     * This is read once per holder and only chooses whether the size label shows the disk icon below.
     */
    private val isEncryptedChat = ExperimentFlags.isEnabled(dependencies.experimentConfig)

    /**
     * The controller drives the file button and the info text, and it shares the progress
     * observable this holder subscribes to.
     */
    val fileView: FileDownloadViewController = FileDownloadViewController(
        itemView.context,
        itemView.findViewById<ImageButton>(MessengerViewIds.fileButton)!!,
        itemView.findViewById<TextView>(MessengerViewIds.fileInfo)!!,
        dependencies.fileProgressObservable,
        dependencies.cacheManager,
        dependencies.fileIcons,
        FileIconProvider.defaultIcon(),
        if (isEncryptedChat) DrawableResources.diskIcon else 0,
        downloadIndicatorRes,
        loadIconAnimation,
        fileIconTextColor,
        imageManager = imageManagerProvider
    )

    private val errorHelper = YaDiskErrorHelper.Default(dependencies, scope)

    /**
     * False until onChatInfo runs; this flag gates onFileClicked and shouldShowCaption.
     */
    private var canInteract = false

    /** The view the reply/forward header's margin moves: the bubble, unless a row names another. */
    protected open val contentView: View get() = bubbleContainer()

    override fun getMarginTargetView(): View = contentView

    override fun headerTopMarginDp(): Int = 0

    override fun onStatusChanged(status: FileProgressObservable.Listener.Status) = Unit
    override fun isSelectable(): Boolean =
        super.isSelectable()

    override val hasBubbleBackground: Boolean get() = true

    override fun bind(cursor: ChatCursor, state: BindState) {
        super.bind(cursor, state)
        val messageData = cursor.messageData as FileMessageData
        bindFileName(messageData)
        val messageWidth = horizontalContentPadding()
        val isAllowed = dependencies.mediaViewerManager.isAllowed(
            chatInfo,
            fileViewData()?.fileExtension,
            fileViewData()?.fileSource
        )
        // Preview loading follows the media viewer check on the chat, file extension and source.
        // horizontalContentPadding() is passed as the width argument.
        fileView.bind(cursor.messageId, messageData, messageWidth, messageData.fileSize, shouldLoadPreview = isAllowed)
        // Progress is keyed by message id; a null or empty id leaves no subscription.
        subscribeProgress(cursor.messageId)
        overlay().bind(MessageUiConfig(state().canShowThreadInfo), cursor, getMessageActionsListener())
    }

    private fun bindFileName(messageData: FileMessageData) {
        fileNameView.text = messageData.fileName
    }

    fun messageViewsRefresher(): MessageViewsRefresher =
        chatContext.messageViewsRefresher

    override fun yaDiskErrors(): YaDiskErrorHelper.Default = errorHelper

    /**
     * True only when the file name and extension are both non-empty and interaction has been
     * enabled by onChatInfo.
     */
    fun shouldShowCaption(): Boolean {
        val text = fileViewData()?.fileName
        val caption = fileViewData()?.fileExtension
        return !text.isNullOrEmpty() && !caption.isNullOrEmpty() && canInteract
    }

    override fun unbind() {
        super.unbind()
        overlay().release()
        // Closing and clearing the subscription stops progress callbacks reaching a recycled row.
        progressSubscription?.close()
        progressSubscription = null
        fileView.reset()
    }

    private fun subscribeProgress(fileKey: String?) {
        if (!fileKey.isNullOrEmpty()) {
            progressSubscription = progressObservable.subscribe(fileKey, this)
        }
    }

    override fun onProgress(bytesLoaded: Long, bytesTotal: Long) {
        // Do nothing
    }

    override fun onChatInfo(chatInfo: ChatInfo) {
        super.onChatInfo(chatInfo)
        // Rows whose data is not file data stop after the base handling.
        val messageData = messageData as? FileMessageData ?: return
        val isAllowed = dependencies.mediaViewerManager.isAllowed(
            chatInfo,
            fileViewData()?.fileExtension,
            fileViewData()?.fileSource
        )
        fileView.setPreviewEnabled(isAllowed)
        // With the translation flag off, interaction is always enabled. Otherwise it follows the
        // chat's write right, and the controller is updated only when its enabled state differs.
        if (!isTranslationEnabled(dependencies.experimentConfig)) {
            canInteract = true
            fileView.updateEnabled(true, messageData)
        } else {
            canInteract = ChatRights.from(chatInfo.rights).canWrite()
            if (fileView.isEnabled != canInteract) {
                fileView.updateEnabled(canInteract, messageData)
            }
        }
    }

    override fun onMessageDetained() {
        super.onMessageDetained()
        fileView.showError()
    }

    override fun onStarredChanged(starred: Boolean) {
        // Falls back to a localized placeholder when the name view is empty, so the description is
        // never blank.
        val fileName = fileNameView.text?.toString()
            ?.takeIf { it.isNotEmpty() }
            ?: itemView.context.getString(StringResources.fileNameFallback)
        fileNameView.contentDescription = appendStarredDescription(fileName, starred)
    }

    /**
     * Branch order matters. A missing file name retries the local message, if one exists. A cached
     * file or a running animation opens the file menu, and anything else starts a download.
     */
    private fun onFileClicked() {
        if (!canInteract) return
        when {
            fileViewData()?.fileName == null -> {
                localMessageRef()?.let { getMessageActionsListener().onLocalMessageRetry(it) }
            }

            fileView.isCached -> {
                openFile()
            }

            fileView.isAnimating -> {
                openFile()
            }

            else -> {
                startDownload()
            }
        }
    }

    private fun openFile() {
        // Opening and downloading both need view data and menu data; if either is null, the tap
        // does nothing.
        val displayName = fileViewData() ?: return
        fileMenuData()?.let { getMessageActionsListener().onFileMenuOpen(localMessageRef(), chatInfo, displayName, it) }
    }

    private fun startDownload() {
        val displayName = fileViewData() ?: return
        fileMenuData()?.let {
            // The trailing lambda shows the loading animation when the listener calls it.
            getMessageActionsListener().onFileDownloadRequest(localMessageRef(), chatInfo, displayName, it) {
                fileView.showLoadingAnimation()
            }
        }
    }

    private fun copyMessageText() {
        val text = fileViewData()?.fileName
        text?.takeIf { it.isNotEmpty() }?.let {
            clipboardManager().copyText(it, it)
        }
    }

    private fun clipboardManager(): ClipboardController =
        dependencies.clipboardController
}
