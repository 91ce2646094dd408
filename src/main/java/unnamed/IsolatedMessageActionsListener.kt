package unnamed

import android.net.Uri
import androidx.fragment.app.Fragment
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.mediaviewer.MediaViewerMessageActions
import com.yandex.messaging.video.UrlVideoPlayerArgs
import com.yandex.messaging.video.VideoPlayerController

/**
 * The message-action listener of a chat a host app embeds (IsolatedChatModule provides it). Links go
 * to the host's URI handler with the return intent, videos to the video player, files to the media
 * viewer (the [default] listener takes a file the viewer cannot show); every other event goes to
 * [default]. The provider also hands the messaging configuration and the chat's actions, which none
 * of these events uses.
 */
class IsolatedMessageActionsListener(
    private val fragment: Fragment,
    private val uriHandler: IntentUriHandler,
    private val default: MessageActionsListener,
    private val returnIntentProvider: IntentProvider,
    private val videoPlayerController: VideoPlayerController,
    private val chatViewConfig: ChatViewConfig,
    messagingConfiguration: MessagingConfiguration,
    private val fileClickHandler: MediaViewerLauncher,
    chatActions: ChatActions,
) : MessageActionsListener by default {

    override fun onUriOpen(uri: Uri) {
        // The return intent is fetched when the URI is opened.
        uriHandler.handleResultUri(uri, returnIntentProvider.get())
    }

    override fun onVideoOpen(videoUrl: String, chatId: String, messageTimestamp: Long) {
        videoPlayerController.play(
            fragment.requireActivity(),
            UrlVideoPlayerArgs(Uri.parse(videoUrl), chatId, messageTimestamp),
            ChatSource.Timeline
        )
    }

    override fun onFileMenuOpen(
        localMessageRef: LocalMessageRef?,
        chatInfo: ChatInfo?,
        fileViewData: FileViewData,
        menuData: MessageMenuData
    ) {
        // Without an id and a name there is nothing to show.
        val fileId = fileViewData.fileId ?: return
        val fileName = fileViewData.fileName ?: return
        fileClickHandler.openMediaViewer(
            localMessageRef,
            chatInfo,
            fileId,
            fileName,
            fileViewData.fileExtension,
            fileViewData.fileSource,
            createMediaViewerActions()
        ) { default.onFileMenuOpen(localMessageRef, chatInfo, fileViewData, menuData) }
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
        fileClickHandler.openMediaViewer(
            localMessageRef,
            chatInfo,
            fileId,
            fileName,
            fileViewData.fileExtension,
            fileViewData.fileSource,
            createMediaViewerActions()
        ) { default.onFileMenuOpenWithMime(localMessageRef, chatInfo, fileViewData, mimeType, menuData) }
    }

    /** As the timeline's presenter builds them, but a reply needs the chat's input, which the view config may hide. */
    private fun createMediaViewerActions() = MediaViewerMessageActions(
        showForward = true,
        showDelete = true,
        showReply = chatViewConfig.showInput,
        showMessageLink = true,
    )
}
