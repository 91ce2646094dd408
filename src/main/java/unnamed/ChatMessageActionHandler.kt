/*
 * Turns user actions on chat timeline items into navigation, file and message operations. Most
 * callbacks build arguments such as ChatTimelineParams, ContactInfoArguments or ImageViewerArgs
 * and hand them to router. File taps go through fileClickHandler with a fallback lambda that opens
 * or downloads the file. onMessageMenuShow creates one MessageMenuListener per menu, which
 * captures that message's data and serves the menu's callbacks, including a storage permission
 * round trip for downloads. The outer class's only mutable state is openOnlineCallback.
 */
package unnamed

import android.app.Activity
import android.net.Uri
import android.os.Build
import android.text.SpannableStringBuilder
import android.widget.ImageView
import android.widget.Toast
import com.yandex.alicekit.core.permissions.Permission
import com.yandex.alicekit.core.permissions.PermissionManager
import com.yandex.messaging.activity.MessengerRequestCode
import com.yandex.messaging.domain.poll.PollMessageVote
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.ExistingChat
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.ThreadChat
import com.yandex.messaging.internal.ChatRequestResolver
import com.yandex.messaging.internal.entities.ChatNamespaces
import com.yandex.messaging.internal.entities.ForwardMessageRef
import com.yandex.messaging.internal.view.messagemenu.MessageMenuPresenter
import com.yandex.messaging.mediaviewer.MediaViewerMessageActions
import com.yandex.messaging.ui.imageviewer.ImageViewerArgs
import com.yandex.messaging.ui.imageviewer.ImageViewerInfo
import com.yandex.messaging.ui.imageviewer.ImageViewerMessageActions
import com.yandex.messaging.ui.timeline.ChatTimelineParams
import com.yandex.messaging.video.UrlVideoPlayerArgs
import com.yandex.messaging.video.VideoPlayerController
import java.lang.ref.WeakReference

class ChatMessageActionHandler(
    private val activity: Activity,
    private val menuController: MessageMenuPresenter,
    private val actions: ChatActions2,
    private val uriHandler: IntentUriHandler,
    private val permissionManager: PermissionManager,
    private val fileOpenHelper: FileOpenHelper,
    private val messageMenuHelper: MessageMenuHelper,
    private val chatViewConfig: ChatViewConfig,
    private val router: MessengerNavigator,
    private val returnIntentProvider: IntentProvider,
    private val activityForResultDispatcher: MessengerActivityResults,
    private val videoPlayerController: VideoPlayerController,
    private val threadListReporter: ThreadListAnalyticsTracker,
    private val sendMessageFacade: MessageComposerListener,
    private val fileClickHandler: MediaViewerLauncher,
    private val chatActions: ChatActions
) : MessageActionsListener {

    companion object

    /**
     * Strong reference to the latest open-online callback: actions.openOnline only gets a
     * WeakReference, so without this field the lambda could be garbage collected before the result
     * and no toast would show. Each onOpenOnline call replaces it.
     */
    private var openOnlineCallback: ((Boolean) -> Unit)? = null

    /**
     * Uses the same flag layout as createImageViewerActions. Both take the delete flag from
     * chatViewConfig, so the two viewers show the same buttons. A new instance is built on each
     * call.
     */
    private fun createMediaViewerActions(): MediaViewerMessageActions {
        return MediaViewerMessageActions(
            true,
            chatViewConfig.isMessageHidingAllowed,
            true,
            true
        )
    }

    private fun openFile(fileId: String, fileName: String) {
        fileOpenHelper.open(fileId, fileName)
    }

    private fun openFileWithMimeType(fileId: String, fileName: String, mimeType: String?) {
        fileOpenHelper.openFile(fileId, fileName, mimeType)
    }

    private fun downloadAndNotify(onStartDownload: () -> Unit, fileId: String) {
        onStartDownload()
        chatActions.onDownloadStarted(fileId)
    }

    private fun getContextFromUrl(url: String): String? {
        val uri = Uri.parse(url)
        try {
            return uri.getQueryParameter("context")
        }catch (ex: Exception){
            return null
        }
    }

    private fun createImageViewerActions(): ImageViewerMessageActions {
        return ImageViewerMessageActions(
            true,
            chatViewConfig.isMessageHidingAllowed,
            true, true
        )
    }

    /**
     * Opens the gallery viewer at initialImage with the IMAGE_PREVIEW request code; when
     * messageMenuData.shouldHideActions is true the viewer gets null instead of an action set.
     */
    override fun onImageViewerOpen(
        sharedView: ImageView, chatId: String, initialImage: ImageViewerInfo,
        galleryImages: List<ImageViewerInfo>,
        messageMenuData: MessageMenuData
    ) {
        router.openImageViewer(
            ChatSource.Timeline,
            ImageViewerArgs.create(
                chatId, initialImage, galleryImages,
                if (messageMenuData.shouldHideActions) null
                else createImageViewerActions()
            ),
            sharedView,
            MessengerRequestCode.IMAGE_PREVIEW
        )
    }

    override fun onLinkOpen(url: String, guid: String, sourceChatId: String) {
        router.openAudio(ContactInfoArguments(ChatSource.Link, sourceChatId, guid))
    }

    /**
     * Builds the chat request from chatId and the optional inviteHash and carries the URL's
     * context parameter, or null, into the timeline params.
     */
    override fun onInviteLinkOpen(url: String, chatId: String, inviteHash: String?) {
        router.openTimeline(
            ChatTimelineParams(
                ChatSource.Invite,
                ChatRequests
                    .createChatRequest(chatId, inviteHash)
            ,contextId = getContextFromUrl(url))
        )
    }

    override fun onVideoOpen(videoUrl: String, chatId: String, messageTimestamp: Long) {
        videoPlayerController.play(
            activity,
            UrlVideoPlayerArgs(
                Uri.parse(videoUrl),
                chatId,
                messageTimestamp
            ),
            ChatSource.Timeline
        )
    }

    /**
     * A null messageText leaves the builder empty; the menu gets a new MessageMenuListener bound
     * to this messageMenuData and the can* flags in the same order.
     */
    override fun onMessageMenuShow(
        messageMenuData: MessageMenuData, messageText: CharSequence?, canCopy: Boolean,
        canShare: Boolean, canSelect: Boolean, canDownload: Boolean, canHide: Boolean, canRevote: Boolean
    ) {
        val sb = SpannableStringBuilder()
        messageText.takeIf { it != null }
            ?.let { sb.append(it) }
        menuController.showMenu(
            MessageMenuListener(messageMenuData),
            sb,
            messageMenuData.localMessageRef,
            canCopy,
            canShare,
            canSelect,
            canDownload,
            canHide,
            canRevote
        )
    }

    /**
     * Returns without action when the file id or name is null. The trailing lambda, if
     * fileClickHandler invokes it, opens the file by id and name through fileOpenHelper.
     */
    override fun onFileMenuOpen(
        localMessageRef: LocalMessageRef?, chatInfo: ChatInfo?,
        fileViewData: FileViewData,
        messageMenuData: MessageMenuData
    ) {
        val messageRef = fileViewData.fileId.takeIf { it != null } ?: return
        val string = fileViewData.fileName.takeIf { it != null } ?: return

        fileClickHandler.openMediaViewer(
            localMessageRef,
            chatInfo,
            messageRef,
            string,
            fileViewData.fileExtension,
            fileViewData.fileSource,
            createMediaViewerActions()
        ) { openFile(messageRef, string) }
    }

    /**
     * Callback for one shown menu. It keeps that menu's MessageMenuData, an ExistingChat for its
     * chatId that copy, share, vote and star target, and one PermissionResultListener reused by
     * every download permission request from this menu.
     */
    inner class MessageMenuListener(private val messageMenuData: MessageMenuData) :
        MessageMenuPresenter.MessageMenuCallback {
        private val permissionListener = PermissionResultListener()
        private val chat = ExistingChat(messageMenuData.chatId)
        override fun onReport(messageRef: LocalMessageRef, isChannel: Boolean) {
            messageMenuHelper.report(messageRef, isChannel)
        }

        override fun onRetry(messageRef: LocalMessageRef) {
            messageMenuHelper.retry(messageRef)
        }

        override fun addToSavedMessages(messageRef: ServerMessageRef) {
            // Forwards the single message as a ForwardMessageRef holding its chat id and
            // timestamp; the toast is shown right after the call, not after any result.
            sendMessageFacade.forwardMessages(arrayOf(messageRef.let {
                ForwardMessageRef().apply {
                    chatId = messageRef.requiredChatId
                    timestamp = messageRef.timestamp
                } }))
            Toast.makeText(activity, StringResources.messageSaved, Toast.LENGTH_SHORT).show()
        }

        override fun onSelect() {}
        /**
         * The lambda is stored in openOnlineCallback before the call so the WeakReference passed
         * on stays reachable; its success flag picks the succeeded or failed toast.
         */
        override fun onOpenOnline(serverMessage: ServerMessageRef) {
            val callback = { success: Boolean -> showPermissionToast(success) }
            openOnlineCallback = callback
            actions.openOnline(
                ChatRequestResolver.fromServerMessage(serverMessage),
                ChatSource.Timeline,
                WeakReference(callback))
        }

        private fun showPermissionToast(success: Boolean) {
            Toast.makeText(
                activity,
                if (success) StringResources.actionSucceeded else StringResources.actionFailed,
                Toast.LENGTH_SHORT
            ).show()
        }

        override fun onShareInChat(serverMessage: ServerMessageRef) {
            actions.openChat(
                ChatRequestResolver.fromServerMessage(serverMessage),
                ChatSource.Timeline
            )
        }

        /**
         * Runs only when the menu data has a timestamp, which becomes the message id inside
         * IdHolder; a null timestamp makes the item do nothing.
         */
        override fun onCopy() {
            messageMenuData.timestamp?.let { messageId ->
                actions.copyMessage(chat, IdHolder(messageId), false)
            }
        }

        /**
         * Sends a ResetVote operation with an empty choice list for this message to chat.
         */
        override fun onRevote() {
            Assertions.assertNotNull(messageMenuData)
            val vote = PollMessageVote.create(
                messageMenuData, emptyList(), PollMessageVote.OperationType.ResetVote
            )
            actions.votePoll(chat, vote)
        }

        /**
         * Same null-timestamp rule as onCopy, sharing a one-element set.
         */
        override fun onShare() {
            messageMenuData.timestamp?.let { messageId ->
                actions.shareMessages(
                    chat, setOf(IdHolder(messageId)),false
                )
            }
        }

        override fun onForward(messageRef: ServerMessageRef) {}
        override fun onBlockAuthor(authorId: String) {
            // The lambda given to blockAuthor opens the forward chat list with the Share source
            // when messageMenuHelper invokes it.
            messageMenuHelper.blockAuthor(authorId,) { openMessageMenuThread() }
        }

        private fun openMessageMenuThread() {
            router.openForward(ChatListFragmentArgs(ChatSource.Share))
        }

        override fun onDelete(deleteCommand: DeleteCommand, ref: ServerMessageRef) {}

        override fun onStarredChange(isStarred: Boolean) {
            // The original timestamp wins, e.g. originalTimestamp 42 and timestamp 57 stars
            // message 42; when both are null nothing is sent.
            val messageId = messageMenuData.originalTimestamp ?:messageMenuData.timestamp
            messageId?.let { id ->
                actions.updateFields(chat, StarsOperation(id, isStarred,null))
            }
        }

        override fun onReply(messageRef: ServerMessageRef) {}
        override fun onHide() {}
        override fun onEdit(messageRef: ServerMessageRef) {}
        override fun onCopyLink(link: String) {
            messageMenuHelper.copyLink(link)
        }

        /**
         * Downloads at once when write permission is held or on API level 30 and above; otherwise
         * the request path below finishes in PermissionResultListener.onResult.
         */
        override fun onDownload(open: Boolean) {
            Assertions.assertNotNull(messageMenuData)
            if (permissionManager.hasPermission(Permission.WRITE_EXTERNAL_STORAGE) || Build.VERSION.SDK_INT >= 30) {
                // A null or blank file id skips the download, and a null file name returns from
                // onDownload.
                messageMenuData.fileId.takeIf { it?.isNotBlank() == true }?.let {
                    val openState= messageMenuData.fileName?:return
                    chatActions.openFile(
                            openState,
                            it,
                            open
                        )
                }
            } else {
                // The open flag is saved first so onResult passes the same value a direct download
                // would; the callback and the request both use code 100.
                permissionListener.setPendingOpen(open)
                permissionManager.setPermissionCallback(100, permissionListener)
                permissionManager.requestPermissions(
                    PermissionRequest(100,listOf(Permission.WRITE_EXTERNAL_STORAGE), ArrayList(), 0, null)
                )
            }
        }

        /**
         * Opens the message's thread with isBotThreadMessage set; onThreadShow opens the same
         * request without that flag.
         */
        override fun onThreadReply(messageRef: ServerMessageRef) {
            router.openTimeline(
                ChatTimelineParams(
                    ChatSource.Timeline,
                    ChatRequestResolver.fromServerMessage(messageRef),
                    isBotThreadMessage = true
                )
            )
        }

        override fun onPin(messageRef: ServerMessageRef) {
            messageMenuHelper.pin(messageRef)
        }

        override fun onThreadShow(messageRef: ServerMessageRef) {
            router.openTimeline(
                ChatTimelineParams(
                    ChatSource.Timeline,
                    ChatRequestResolver.fromServerMessage(
                        messageRef
                    )
                )
            )
        }

        override fun onCancel(messageRef: LocalMessageRef) {
            messageMenuHelper.cancel(messageRef)
        }

        /**
         * Finishes a download deferred by onDownload. On grant it repeats the direct checks, so a
         * null or blank file id or a null file name ends without opening. A permanent denial shows
         * the storage dialog; any other denial does nothing.
         */
        private inner class PermissionResultListener : PermissionCallback {
            private var pendingOpen = false

            override fun onResult(result: PermissionRequestResult) {
                if (result.isGranted()) {
                    messageMenuData.fileId.takeIf { it?.isNotBlank() == true }?.let {
                        chatActions.openFile(
                                messageMenuData.fileName ?: return,
                                it,
                                pendingOpen
                            )
                    }
                } else if (result.isPermanentlyDenied()) {
                    permissionManager.showPermissionDeniedDialog(
                        StringResources.storagePermissionTitle,
                        StringResources.storagePermissionMessage,
                        StringResources.storagePermissionButton
                    )
                }
            }

            fun setPendingOpen(open: Boolean) {
                pendingOpen = open
            }
        }
    }

    /**
     * Passes the uri together with a fresh return intent from returnIntentProvider.
     */
    override fun onUriOpen(uri: Uri) {
        uriHandler.handleResultUri(uri, returnIntentProvider.get())
    }

    /**
     * Opens the chat holding the parent message, with the parent ref as messageRef and true as
     * openTimeline's extra argument.
     */
    override fun onParentMessageOpen(parentMessageRef: ServerMessageRef) {
        router.openTimeline(
            ChatTimelineParams(
                ChatSource.Timeline,
                ExistingChat(parentMessageRef.requiredChatId),
                messageRef = parentMessageRef
            ), true
        )
    }

    /**
     * Channel forwards open the source channel at the message built from forwardChatId and
     * forwardTimestamp. Other forwards open the author's contact info in the current chat; a null
     * author id does nothing.
     */
    override fun onForwardMessage(
        currentChatId: String, forwardChatId: String, forwardedAuthorId: String?, forwardTimestamp: Long
    ) {
        if (ChatNamespaces.isChannel(forwardChatId)) {
            router.openTimeline(
                ChatTimelineParams(
                    ChatSource.Forward,
                    ChatRequests.createExistingChat(forwardChatId),
                    messageRef = ServerMessageRef(forwardChatId, forwardTimestamp)
                )
            )
        } else if (forwardedAuthorId != null) {
            router.openAudio(ContactInfoArguments(ChatSource.Author, currentChatId, forwardedAuthorId))
        }
    }

    /**
     * Single-image form of onImageViewerOpen: same source, request code and action rule, no
     * gallery list.
     */
    override fun onImageOpen(
        sharedView: ImageView,
        chatId: String,
        imageInfo: ImageViewerInfo,
        messageMenuData: MessageMenuData
    ) {
        router.openImageViewer(
            ChatSource.Timeline,
            ImageViewerArgs.create(
                chatId, imageInfo,
                messageActions = if (messageMenuData.shouldHideActions) null
                else createImageViewerActions()
            ),
            sharedView,
            MessengerRequestCode.IMAGE_PREVIEW
        )
    }

    override fun onBotCommand(command: String) {}
    override fun onChatSelected(chatId: String) {
        router.openFolder(StarsListArguments(ChatSource.Folder, chatId))
    }

    override fun onCommandSelected(command: String) {}
    /**
     * Opens a private chat with guid, carrying the URL's context parameter like onInviteLinkOpen.
     */
    override fun onShareLinkOpen(url: String, guid: String) {
        router.openTimeline(
            ChatTimelineParams(
                ChatSource.Invite,
                ChatRequests
                    .createPrivateChat(guid)
            ,contextId = getContextFromUrl(url))
        )
    }

    override fun onGuidSelected(guid: String) {
        router.openAudio(
            ContactInfoArguments(
                ChatSource.Link,
                null,
                guid
            )
        )
    }

    /**
     * Targets the forwarded message's own chat, built from its required chat id and the optional
     * inviteHash, with the message ref and the URL's context id.
     */
    override fun onInviteLinkForward(
        url: String, inviteHash: String?, messageRef: ServerMessageRef,
        currentChatId: String
    ) {
        router.openTimeline(
            ChatTimelineParams(
                ChatSource.Link,
                ChatRequests.createChatRequest(
                    messageRef.requiredChatId,
                    inviteHash
                ), messageRef = messageRef, contextId = getContextFromUrl(url))
        )
    }

    override fun onStickerPackOpen(packId: String) {
    }

    override fun onMessageHighlight(originalMessageTimestamp: Long) {}

    /**
     * Same as onFileMenuOpen, but the fallback opens the file with mimeType, which may be null.
     */
    override fun onFileMenuOpenWithMime(
        localMessageRef: LocalMessageRef?,
        chatInfo: ChatInfo?,
        fileViewData: FileViewData,
        mimeType: String?,
        messageMenuData: MessageMenuData
    ) {
        val messageRef = fileViewData.fileId ?: return
        val string = fileViewData.fileName ?: return

        fileClickHandler.openMediaViewer(
            localMessageRef,
            chatInfo,
            messageRef,
            string,
            fileViewData.fileExtension,
            fileViewData.fileSource,
            createMediaViewerActions()
        ) { openFileWithMimeType(messageRef, string, mimeType) }
    }

    /**
     * Same checks and viewer call as onFileMenuOpen; the fallback runs onStartDownload first and
     * then reports the start for the file id to chatActions.
     */
    override fun onFileDownloadRequest(
        localMessageRef: LocalMessageRef?,
        chatInfo: ChatInfo?,
        fileViewData: FileViewData,
        messageMenuData: MessageMenuData,
        onStartDownload: () -> Unit
    ) {
        val messageRef = fileViewData.fileId ?: return
        val string = fileViewData.fileName ?: return

        fileClickHandler.openMediaViewer(
            localMessageRef,
            chatInfo,
            messageRef,
            string,
            fileViewData.fileExtension,
            fileViewData.fileSource,
            createMediaViewerActions()
        ) { downloadAndNotify(onStartDownload, messageRef) }
    }

    /**
     * Reports the click before opening the thread timeline; count and the mention and dot flags do
     * not change what opens.
     */
    override fun onThreadUnreadChanged(threadId: String, count: Int, hasMention: Boolean, hasDot: Boolean) {
        threadListReporter.reportThreadClicked(threadId)
        router.openTimeline(
            ChatTimelineParams(
                ChatSource.Thread,
                ThreadChat(threadId)
            )
        )
    }
}
