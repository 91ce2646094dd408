/*
 * Callback interface for actions on chat messages and their content: opening media, files, links
 * and chats, showing menus, selecting messages or commands, and call and thread updates. Each
 * method has a default body, so an implementer overrides only the events it handles and the rest
 * do nothing. The one default with behaviour is onFileMenuOpenWithMime, which forwards to
 * onFileMenuOpen.
 */
package unnamed

import android.net.Uri
import android.widget.ImageView
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.ui.imageviewer.ImageViewerInfo

interface MessageActionsListener {
    fun onVideoOpen(videoUrl: String, chatId: String, messageTimestamp: Long) {}

    fun onButtonClick(button: ButtonModel) {}

    /**
     * localMessageRef and chatInfo may be null, so an override must handle either being absent.
     */
    fun onFileMenuOpen(localMessageRef: LocalMessageRef?, chatInfo: ChatInfo?, fileViewData: FileViewData, menuData: MessageMenuData) {}

    fun onMessageHighlight(originalMessageTimestamp: Long) {}

    fun onUriOpen(uri: Uri) {}

    fun onImageViewerOpen(
        sharedView: ImageView,
        chatId: String,
        initialImage: ImageViewerInfo,
        galleryImages: List<ImageViewerInfo>,
        messageMenuData: MessageMenuData,
    ) {}

    fun onMessageSelected(messageId: String) {}

    fun onGuidSelected(guid: String) {}

    /**
     * The can* flags arrive as given; the default ignores them and shows nothing.
     */
    fun onMessageMenuShow(
        messageMenuData: MessageMenuData,
        messageText: CharSequence?,
        canCopy: Boolean,
        canShare: Boolean,
        canSelect: Boolean,
        canDownload: Boolean,
        canHide: Boolean,
        canRevote: Boolean
    ) {}

    fun onParentMessageOpen(parentMessageRef: ServerMessageRef) {}

    fun onCommandSelected(command: String) {}

    fun onBotCommand(command: String) {}

    fun onInviteLinkOpen(url: String, chatId: String, inviteHash: String?) {}

    fun onShareLinkOpen(url: String, guid: String) {}

    fun onLinkOpen(url: String, guid: String, sourceChatId: String) {}

    fun onChatRequest(chatRequest: ChatRequest) {}

    fun onChatSelected(chatId: String) {}

    fun onStickerPackOpen(packId: String) {}

    fun onImageOpen(sharedView: ImageView, chatId: String, imageInfo: ImageViewerInfo, messageMenuData: MessageMenuData) {}

    fun onLocalMessageRetry(messageRef: LocalMessageRef) {}

    fun onForwardMessage(currentChatId: String, forwardChatId: String, forwardedAuthorId: String?, forwardTimestamp: Long) {}

    fun onInviteLinkForward(url: String, inviteHash: String?, messageRef: ServerMessageRef, currentChatId: String) {}

    /**
     * The default drops mimeType and forwards the other four arguments to onFileMenuOpen, so an
     * implementer that overrides only onFileMenuOpen still receives these calls.
     */
    fun onFileMenuOpenWithMime(localMessageRef: LocalMessageRef?, chatInfo: ChatInfo?, fileViewData: FileViewData, mimeType: String?, menuData: MessageMenuData) {
        onFileMenuOpen(localMessageRef, chatInfo, fileViewData, menuData)
    }

    /**
     * The default body neither downloads nor calls onStartDownload, so without an override the
     * request has no effect.
     */
    fun onFileDownloadRequest(localMessageRef: LocalMessageRef?, chatInfo: ChatInfo?, fileViewData: FileViewData, menuData: MessageMenuData, onStartDownload: () -> Unit) {}

    fun onChatLeave(chatRequest: ChatRequest) {}

    fun onCallEnded(chatRequest: ChatRequest, timestamp: Long?, meetingId: String, endReason: Int, isCallInitiator: Boolean) {}

    fun onThreadUnreadChanged(threadId: String, count: Int, hasMention: Boolean, hasDot: Boolean) {}
}
