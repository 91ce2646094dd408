/*
 * Routes user actions on timeline messages to the timeline action, navigation, dialog and helper
 * objects passed to the constructor. These actions include menu choices, link and file taps, image
 * and video opens, and thread and forward jumps. Several callbacks read currentMenuData, which is
 * written when a message menu, file viewer or image viewer opens, so onHide, onCopy, onSelect,
 * onDownload, onStarredChange and others act on the message opened last. Below API 30, downloads
 * without write-storage permission request it under code 100 and finish in
 * StoragePermissionCallback. Results from the image preview and media viewer screens reach
 * onPreviewResult only after registerPreviewResultHandlers or registerMediaViewerRebind has run.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.SpannableStringBuilder
import android.widget.ImageView
import android.widget.Toast
import com.yandex.alicekit.core.permissions.Permission
import com.yandex.alicekit.core.permissions.PermissionManager
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.SendAction
import com.yandex.messaging.activity.MessengerRequestCode
import com.yandex.messaging.activity.calls.MessengerCallFeedbackArguments
import com.yandex.messaging.domain.poll.PollMessageVote
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.ChatRequestResolver
import com.yandex.messaging.internal.ExistingChat
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.ThreadChat
import com.yandex.messaging.internal.authorized.chat.RefRetriever
import com.yandex.messaging.internal.entities.ChatNamespaces
import com.yandex.messaging.internal.entities.ForwardMessageRef
import com.yandex.messaging.internal.view.messagemenu.MessageMenuPresenter
import com.yandex.messaging.internal.view.timeline.TimelineActions
import com.yandex.messaging.mediaviewer.MediaViewerMessageActions
import com.yandex.messaging.telemost.ui.StartPersonalMeetingMenuDialog
import com.yandex.messaging.ui.imageviewer.ImageViewerArgs
import com.yandex.messaging.ui.imageviewer.ImageViewerInfo
import com.yandex.messaging.ui.imageviewer.ImageViewerMessageActions
import com.yandex.messaging.ui.sharing.SharingData
import com.yandex.messaging.ui.timeline.ChatReporter
import com.yandex.messaging.ui.timeline.ChatTimelineParams
import com.yandex.messaging.ui.timeline.TimelineUserActions
import com.yandex.messaging.video.UrlVideoPlayerArgs
import com.yandex.messaging.video.VideoPlayerController

class ChatMessageActionsPresenter(
    private val activity: Activity,
    private val chatRequest: ChatRequest,
    private val menuController: MessageMenuPresenter,
    private val messageDeleteConfirmation: MessageDeleteConfirmation,
    private val timelineActions: TimelineActions,
    private val messageSelectionModel: LazyProvider<MessageSelection>,
    private val userActions: TimelineUserActions,
    private val timelinePositionScroller: LazyProvider<TimelinePositionScroller>,
    private val uriHandler: IntentUriHandler,
    private val chatActions: ChatActions,
    private val stickerMenuController: StickerMenuController,
    private val permissionManager: PermissionManager,
    private val editController: EditMessageController,
    private val inputTextController: InputTextController,
    private val inputRequiredActions: InputRequiredActions,
    private val fileOpenHelper: FileOpenHelper,
    private val actions: ChatActions2,
    private val callMenuDialog: LazyProvider<CallMenuDialog>,
    private val startPersonalMeetingMenuDialog: LazyProvider<StartPersonalMeetingMenuDialog>,
    private val refRetriever: RefRetriever,
    private val messageMenuHelper: MessageMenuHelper,
    private val chatViewConfig: ChatViewConfig,
    private val router: MessengerNavigator,
    private val returnIntentProvider: IntentProvider,
    private val activityForResultDispatcher: MessengerActivityResults,
    private val chatTimelineLogger: TimelineOpenReporter,
    private val videoPlayerController: VideoPlayerController,
    private val chatReporter: ChatReporter,
    private val sendMessageFacade: MessageComposerListener,
    private val fileClickHandler: MediaViewerLauncher
) : MessageActionsListener, MessageMenuPresenter.MessageMenuCallback {

    // Written by onMessageMenuShow, the three file viewer openers, onImageOpen and
    // onImageViewerOpen, and never cleared here. It is null until one of them runs, and later
    // callbacks use whichever message was opened last.
    private var currentMenuData: MessageMenuData? = null
    // One instance is kept for the presenter's lifetime, so the open flag stored by onDownload is
    // still present when the permission result arrives under code 100.
    private val storagePermissionCallback: StoragePermissionCallback = StoragePermissionCallback()

    override fun onReply(messageRef: ServerMessageRef) {
        // Both the menu data and its chat id must be non-null; otherwise the reply is dropped
        // without any message to the user.
        currentMenuData?.let {
            it.chatId?.let {
                inputRequiredActions.reply(it, messageRef)
            }
        }
    }

    override fun onPin(messageRef: ServerMessageRef) = messageMenuHelper.pin(messageRef)

    override fun onCommandSelected(command: String) = inputTextController.insertCommand(command)

    // The passed request is not used; the call menu dialog is created lazily on the first get and
    // shown.
    override fun onChatRequest(chatRequest: ChatRequest) {
        callMenuDialog.get().show()
    }

    override fun onGuidSelected(guid: String) {
        router.openAudio(ContactInfoArguments(ChatSource.MessageLink, null, guid))
    }

    override fun onReport(messageRef: LocalMessageRef, isChannel: Boolean) {
        messageMenuHelper.report(messageRef, isChannel)
    }

    override fun onChatSelected(chatId: String) {
        router.openFolder(StarsListArguments(ChatSource.Folder, chatId))
    }

    override fun onChatLeave(chatRequest: ChatRequest) {
        startPersonalMeetingMenuDialog.get().show()
    }

    override fun addToSavedMessages(messageRef: ServerMessageRef) {
        // The saved copy is sent as a forward of one reference built from the message's chat id
        // and timestamp. The toast is shown straight after the call, without waiting for any
        // result of the forward.
        val ref = ForwardMessageRef()
        ref.chatId = messageRef.requiredChatId
        ref.timestamp = messageRef.timestamp
        sendMessageFacade.forwardMessages(arrayOf(ref))
        Toast.makeText(activity, StringResources.messageSavedToast, Toast.LENGTH_SHORT).show()
    }

    override fun onCallEnded(chatRequest: ChatRequest, timestamp: Long?, meetingId: String, endReason: Int, isCallInitiator: Boolean) {
        router.sendCallFeedback(
            MessengerCallFeedbackArguments(chatRequest, timestamp, null,
                true, meetingId, endReason, isCallInitiator)
        )
    }

    // The chat id comes from the last opened menu and may be null. The single message goes to the
    // share screen with SendAction.FORWARD.
    override fun onForward(messageRef: ServerMessageRef) = forwardMessage(currentMenuData?.chatId, messageRef, ChatSource.Forward)

    override fun onRevote() {
        // The let below still skips the vote when no menu data is present. The reset is sent as a
        // vote with an empty option list and the ResetVote operation.
        Assertions.checkNotNull(this.currentMenuData)
        this.currentMenuData?.let {
            timelineActions.votePoll(PollMessageVote.create(it, emptyList(), PollMessageVote.OperationType.ResetVote))
        }
    }

    override fun onMessageSelected(messageId: String) {
        // The count of 1 is passed to the confirmation. The local action runs only from the
        // onDeleteConfirmed callback, so cancelling the dialog changes nothing.
        messageDeleteConfirmation.confirm(1, onDeleteConfirmed = {
            timelineActions.applyLocalMessageAction(LocalMessageRef.ofMessageId(messageId))
        })
    }

    override fun onLocalMessageRetry(messageRef: LocalMessageRef) {
        actions.resendMessage(chatRequest, messageRef)
    }

    override fun onRetry(messageRef: LocalMessageRef) = messageMenuHelper.retry(messageRef)

    override fun onMessageMenuShow(
        messageMenuData: MessageMenuData, messageText: CharSequence?, canCopy: Boolean, canShare: Boolean,
        canSelect: Boolean, canDownload: Boolean, canHide: Boolean, canRevote: Boolean
    ) {
        // Stored before the menu opens because menu callbacks such as onCopy, onShare, onHide and
        // onSelect read it after the user picks an item.
        currentMenuData = messageMenuData

        menuController.showMenu(
            this,
            SpannableStringBuilder().apply {
                messageText?.let {
                    append(it)
                }
            },
            messageMenuData.localMessageRef,
            canCopy,
            canShare,
            canSelect,
            canDownload,
            canHide,
            canRevote
        )
    }

    override fun onHide() {
        val historyId = currentMenuData?.timestamp
        // The assertion runs only when assertions are enabled. With a null timestamp the hide
        // below is skipped either way.
        if (!Assertions.isDisabled() && historyId == null) {
            Assertions.fail("hidden message should have message_history_id")
        }
        currentMenuData?.timestamp?.let {
            // The choice is applied with userChoice false, keyed by an IdHolder around the message
            // timestamp.
            timelineActions.applyUserChoice(IdHolder(it), userChoice = false)
        }
    }

    override fun onSelect() {
        Assertions.checkNotNull(currentMenuData)
        // The first field falls back to 0L when the timestamp is null, while the second field
        // keeps the null. For a message with timestamp 42, both fields are 42.
        messageSelectionModel.get().select(
            MessageSelection.Selected(
                currentMenuData?.timestamp ?: 0L,
                currentMenuData?.timestamp,
                currentMenuData?.originalTimestamp,
                currentMenuData?.localMessageRef
            )
        )
    }

    // The declared return type is Nothing, so every call ends in an IllegalStateException and no
    // code after it can run.
    override fun onShareInChat(serverMessage: ServerMessageRef): Nothing {
        throw IllegalStateException("We can not mark a thread as read from the chat timeline")
    }

    override fun onCopyLink(link: String) = messageMenuHelper.copyLink(link)

    override fun onBotCommand(command: String) = userActions.sendTextMessage(command)

    override fun onDownload(open: Boolean) {
        Assertions.checkNotNull(currentMenuData)
        val fileName = currentMenuData?.fileName
        val fileId = currentMenuData?.fileId
        val permission = Permission.WRITE_EXTERNAL_STORAGE
        // From API 30 upward the permission is not checked, and the file opens directly. For
        // example, on API 29 without the permission the else branch requests it instead.
        if (this.permissionManager.hasPermission(permission) || Build.VERSION.SDK_INT >= 30) {
            openChatFile(chatActions, fileName, fileId, open)

        } else {
            // The flag is stored first so that, once the permission is granted, the callback calls
            // openChatFile with the same open value.
            this.storagePermissionCallback.setPendingOpen(open)
            // Request code 100 must match the code under which storagePermissionCallback is
            // registered; otherwise the grant result never reaches it.
            this.permissionManager.requestPermissions(PermissionRequest(100, listOf(permission), arrayListOf(), 0, null))
        }
    }

    override fun onFileMenuOpen(
        localMessageRef: LocalMessageRef?,
        chatInfo: ChatInfo?,
        fileViewData: FileViewData,
        menuData: MessageMenuData
    ) {
        // A missing id or name returns before currentMenuData is replaced, so the previous menu
        // data stays in place.
        val fileId = fileViewData.fileId ?: return
        val fileName = fileViewData.fileName ?: return

        currentMenuData = menuData
        // The trailing lambda saves the file through fileOpenHelper. When that lambda runs is
        // decided by openMediaViewer.
        fileClickHandler.openMediaViewer(
            localMessageRef,
            chatInfo,
            fileId,
            fileName,
            fileViewData.fileExtension,
            fileViewData.fileSource,
            createMediaViewerActions()
        ) {
            fileOpenHelper.saveFile(fileId, fileName)
        }
    }

    override fun onFileDownloadRequest(
        localMessageRef: LocalMessageRef?,
        chatInfo: ChatInfo?,
        fileViewData: FileViewData,
        menuData: MessageMenuData,
        onStartDownload: () -> Unit
    ) {
        val fileId = fileViewData.fileId ?: return
        val fileName = fileViewData.fileName ?: return

        currentMenuData = menuData
        fileClickHandler.openMediaViewer(
            localMessageRef, chatInfo, fileId, fileName,
            fileViewData.fileExtension, fileViewData.fileSource, createMediaViewerActions()
        ) {
            // The caller's callback runs first, and then chatActions is told which file id started
            // downloading.
            onStartDownload()
            chatActions.onDownloadStarted(fileId)
        }
    }

    override fun onFileMenuOpenWithMime(
        localMessageRef: LocalMessageRef?,
        chatInfo: ChatInfo?,
        fileViewData: FileViewData,
        mimeType: String?,
        menuData: MessageMenuData
    ) {
        val fileId = fileViewData.fileId ?: return
        val fileName = fileViewData.fileName ?: return

        currentMenuData = menuData
        fileClickHandler.openMediaViewer(
            localMessageRef, chatInfo, fileId, fileName, fileViewData.fileExtension,
            fileViewData.fileSource, createMediaViewerActions()
        ) {
            // The MIME type is passed through unchanged and may be null.
            fileOpenHelper.openFile(fileId, fileName, mimeType)
        }
    }

    override fun onLinkOpen(url: String, guid: String, sourceChatId: String) {
        router.openAudio(ContactInfoArguments(ChatSource.MessageLink, sourceChatId, guid))
    }

    override fun onMessageHighlight(originalMessageTimestamp: Long) {
        // The source is reported before scrolling, so the log entry comes before the jump to the
        // original message.
        chatTimelineLogger.reportSource("timeline reply")
        timelinePositionScroller.get().scrollTo(originalMessageTimestamp)
    }

    override fun onParentMessageOpen(parentMessageRef: ServerMessageRef) {
        // The parent thread opens as an existing chat built from the message's chat id, and
        // popupToChatList is set to true.
        router.openTimeline(
            ChatTimelineParams(ChatSource.ThreadParent, ExistingChat(parentMessageRef.requiredChatId), parentMessageRef = parentMessageRef),
            popupToChatList = true
        )
    }

    override fun onThreadShow(messageRef: ServerMessageRef) {
        chatReporter.reportThreadOpen(messageRef)
        // The target chat is resolved from the server message itself, so a thread opens as its own
        // timeline.
        router.openTimeline(ChatTimelineParams(ChatSource.Timeline, ChatRequestResolver.fromServerMessage(messageRef)))
    }

    override fun onThreadReply(messageRef: ServerMessageRef) {
        chatReporter.reportThreadReply(messageRef)
        router.openTimeline(ChatTimelineParams(ChatSource.Timeline, ChatRequestResolver.fromServerMessage(messageRef), isReplyMode = true))
    }

    // The return intent is read fresh on every call and passed together with the URI.
    override fun onUriOpen(uri: Uri) { uriHandler.handleResultUri(uri, returnIntentProvider.get()) }

    override fun onShare() {
        // Without menu data or a timestamp, nothing is shared.
        currentMenuData?.timestamp?.let {
            timelineActions.shareMessage(IdHolder(it))
        }
    }

    override fun onCopy() {
        Assertions.checkNotNull(currentMenuData)
        currentMenuData?.timestamp?.let {
            timelineActions.copyMessage(IdHolder(it))
        }
    }

    override fun onStarredChange(isStarred: Boolean) {
        // The original's timestamp is preferred and the message's is the fallback. With neither,
        // nothing is updated.
        val timestamp = currentMenuData?.originalTimestamp ?: currentMenuData?.timestamp
            ?: return
        timelineActions.updateFields(StarsOperation(timestamp, isStarred, null))
    }

    override fun onForwardMessage(currentChatId: String, forwardChatId: String, forwardedAuthorId: String?, forwardTimestamp: Long) {
        // There are three cases. The same chat scrolls to the forwarded timestamp; a channel opens
        // its timeline at that message; otherwise the author's profile opens. For example, when
        // currentChatId and forwardChatId are both "c1", the timeline scrolls to forwardTimestamp.
        if (currentChatId == forwardChatId) {
            chatTimelineLogger.reportSource("timeline reply")
            timelinePositionScroller.get().scrollTo(forwardTimestamp)
        } else if (ChatNamespaces.isChannel(forwardChatId)) {
            router.openTimeline(
                ChatTimelineParams(
                    ChatSource.Forward, ChatRequests.createExistingChat(forwardChatId),
                    parentMessageRef = ServerMessageRef(forwardChatId, forwardTimestamp)
                )
            )
        } else {
            forwardedAuthorId?.let {
                // A null author id means nothing opens in the non-channel case.
                router.openAudio(ContactInfoArguments(ChatSource.ForwardedAuthor, currentChatId, it))
            }
        }
    }

    override fun onThreadUnreadChanged(threadId: String, count: Int, hasMention: Boolean, hasDot: Boolean) {
        chatReporter.reportThreadBadgeClick(threadId, count, hasMention, hasDot)
        router.openTimeline(ChatTimelineParams(ChatSource.Timeline, ThreadChat(threadId)))
    }

    override fun onShareLinkOpen(url: String, guid: String) {
        // The private chat is opened with the guid, and the url's "context" query parameter is
        // passed as the context.
        router.openTimeline(
            ChatTimelineParams(ChatSource.ChatLink, ChatRequests.createPrivateChat(guid),
                privateChatContextParam = extractContextParam(url))
        )
    }

    override fun onInviteLinkForward(url: String, inviteHash: String?, messageRef: ServerMessageRef, currentChatId: String) {
        val requiredChatId = messageRef.requiredChatId
        // A link into the chat already shown only scrolls. Any other chat opens with the invite
        // hash and is positioned at the linked message.
        if (currentChatId == requiredChatId) {
            timelinePositionScroller.get().scrollTo(messageRef.timestamp)
        } else {
            router.openTimeline(ChatTimelineParams(
                ChatSource.MessageLink, ChatRequests.createChatRequest(requiredChatId, inviteHash),
                parentMessageRef = messageRef,
                privateChatContextParam = extractContextParam(url))
            )
        }
    }

    override fun onInviteLinkOpen(url: String, chatId: String, inviteHash: String?) {
        router.openTimeline(
            ChatTimelineParams(
                ChatSource.ChatLink, ChatRequests.createChatRequest(chatId, inviteHash),
                privateChatContextParam = extractContextParam(url))
        )
    }

    override fun onBlockAuthor(authorId: String) {
        // Navigation to the chat list happens only inside the onBlocked callback, so it follows a
        // completed block.
        messageMenuHelper.blockAuthor(authorId, onBlocked = {
            router.openForward(ChatListFragmentArgs(ChatSource.BlockAuthor))
        })
    }

    override fun onCancel(messageRef: LocalMessageRef) = messageMenuHelper.cancel(messageRef)

    override fun onDelete(deleteCommand: DeleteCommand, ref: ServerMessageRef) {
        // The delete command executes only after the user confirms. Cancelling leaves the message
        // untouched.
        messageDeleteConfirmation.confirm(1, onDeleteConfirmed = {
            deleteCommand.execute(ref)
        })

    }

    override fun onOpenOnline(serverMessage: ServerMessageRef) {
        // The message opens online first, and then the current screen is closed.
        messageMenuHelper.openOnline(serverMessage)
        router.goBack()
    }

    override fun onEdit(messageRef: ServerMessageRef) = editController.startEditing(messageRef)

    override fun onImageOpen(sharedView: ImageView, chatId: String, imageInfo: ImageViewerInfo, messageMenuData: MessageMenuData) {
        currentMenuData = messageMenuData
        // Read-only messages get null message actions. The IMAGE_PREVIEW request code routes the
        // viewer's result to onPreviewResult.
        router.openImageViewer(
           ChatSource.Timeline,
            ImageViewerArgs.create(
                chatId,
                imageInfo,
                messageActions = if (messageMenuData.isReadOnly) null else createImageViewerActions()
            ),
            sharedView,
            MessengerRequestCode.IMAGE_PREVIEW
        )
    }

    override fun onImageViewerOpen(
        sharedView: ImageView, chatId: String, initialImage: ImageViewerInfo, galleryImages: List<ImageViewerInfo>,
        messageMenuData: MessageMenuData
    ) {
        currentMenuData = messageMenuData
        // Same as onImageOpen, but the gallery list is passed so the viewer can page through
        // several images.
        router.openImageViewer(
            ChatSource.Timeline,
            ImageViewerArgs.create(
                chatId,
                initialImage,
                galleryImages,
                if (messageMenuData.isReadOnly) null else createImageViewerActions()
            ),
            sharedView,
            MessengerRequestCode.IMAGE_PREVIEW
        )
    }

    override fun onVideoOpen(videoUrl: String, chatId: String, messageTimestamp: Long) {
     // The URL string is parsed into a Uri, and the chat id and message timestamp travel with it.
     videoPlayerController.play(
         activity,
         UrlVideoPlayerArgs(Uri.parse(videoUrl), chatId, messageTimestamp),
         ChatSource.Timeline
     )
    }

    fun onSendMessageButton(button: ReplyButton) {
        // A button carrying a URL opens it and sends nothing. Without a URL, its text, data and
        // callback id are sent as a message.
        val url = button.action.url
        if (url != null) {
            router.openUrl(url)
            return
        }
        userActions.sendMessageWithCallback(button.text, button.data, button.callbackId)
    }

    override fun onStickerPackOpen(packId: String) {
        stickerMenuController.open(packId, null)
    }

    private fun openChatFile(chatActions: ChatActions, filename: String?, fileId: String?, open: Boolean) {
        // A null id or a null or blank name makes the open request a no-op. This applies both on
        // the direct path and after a permission grant.
        if (fileId != null && !filename.isNullOrBlank()) {
            chatActions.openFile(filename, fileId, open)
        }
    }

    private fun forwardMessage(chatId: String?, messageRef: ServerMessageRef, source: ChatSource) {
        router.share(SharingData(source, SendAction.FORWARD, chatId = chatId, messages = listOf(messageRef)))
    }

    // Forward, reply and link actions are always offered. Delete follows the chat config's
    // message-hiding flag.
    private fun createImageViewerActions() = ImageViewerMessageActions(
        showForward = true,
        showDelete = chatViewConfig.isMessageHidingAllowed,
        showReply = true,
        showMessageLink = true
    )

    private fun createMediaViewerActions() = MediaViewerMessageActions(
        showForward = true,
        showDelete = chatViewConfig.isMessageHidingAllowed,
        showReply = true,
        showMessageLink = true,
    )


    // Call this before launching the image preview or media viewer. Both request codes share
    // onPreviewResult, and the permission callback is bound to code 100.
    fun registerPreviewResultHandlers() {
        // Request code 100 must match the one used in onDownload and registered again in
        // registerMediaViewerRebind.
        permissionManager.setPermissionCallback(100, storagePermissionCallback)
        activityForResultDispatcher.registerCallback(MessengerRequestCode.IMAGE_PREVIEW, ActivityResultListener(::onPreviewResult))
        activityForResultDispatcher.registerCallback(MessengerRequestCode.MEDIA_VIEWER, ActivityResultListener(::onPreviewResult))
    }

    // Keeps the storage permission callback, drops the IMAGE_PREVIEW request and keeps MEDIA_VIEWER
    // results routed to onPreviewResult. After this, a storage permission result from onDownload
    // still reaches storagePermissionCallback.
    fun registerMediaViewerRebind() {
        permissionManager.setPermissionCallback(100, storagePermissionCallback)
        activityForResultDispatcher.cancelRequest(MessengerRequestCode.IMAGE_PREVIEW)
        activityForResultDispatcher.registerCallback(
            MessengerRequestCode.MEDIA_VIEWER,
            ActivityResultListener(::onPreviewResult)
        )
    }

    // The result is ignored when the code is not RESULT_OK, when there is no data, no server_ref
    // extra or no action, and for any action not listed. For example, RESULT_OK with
    // "ACTION_FORWARD" calls onForward, which uses the current menu chat id.
    private fun onPreviewResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            val messageRef = IntentExtras.getTypedExtra(data, "server_ref", ServerMessageRef::class.java) ?: return
            val action = data.action ?: return

            when (action) {
                "ACTION_REPLY" -> onReply(messageRef)
                "ACTION_FORWARD" -> onForward(messageRef)
                "ACTION_DELETE" -> userActions.deleteMessages(messageRef)
                "ACTION_PIN" -> actions.pinMessage(chatRequest, messageRef)
            }
        }
    }

    // Any parse exception and any URL without the parameter both give null. For example, a URL
    // ending in "?context=abc" yields "abc".
    private fun extractContextParam(url: String): String? = try {
        Uri.parse(url).getQueryParameter("context")
    } catch (e: Exception) {
        null
    }

    // An inner class, so it can read the presenter's currentMenuData, chatActions and
    // permissionManager when the result arrives.
    private inner class StoragePermissionCallback : PermissionCallback {
        private var pendingOpen = false

        override fun onResult(permissionResult: PermissionRequestResult) {
            // File data is read when the result arrives, not when the permission was requested. If
            // another message was opened in between, that message's file is used.
            val fileName = currentMenuData?.fileName
            val fileId = currentMenuData?.fileId
            if (permissionResult.isGranted()) {
                openChatFile(chatActions, fileName, fileId, pendingOpen)
            } else if (permissionResult.shouldShowRationale(Permission.WRITE_EXTERNAL_STORAGE)) {
                this@ChatMessageActionsPresenter.permissionManager.showPermissionDeniedDialog(
                    StringResources.permissionDeniedTitle,
                    StringResources.permissionDeniedMessage,
                    StringResources.permissionDeniedButton
                )
            }
        }

        fun setPendingOpen(open: Boolean) {
            this.pendingOpen = open
        }
    }
}
