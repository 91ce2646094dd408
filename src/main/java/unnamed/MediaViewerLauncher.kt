/*
 * Sends a file attachment to a matching viewer. openMediaViewer needs chat info, a file extension
 * and a file source. If any is null, or if MediaViewerManager treats the file as neither video nor
 * document, it runs the caller's fallback instead. Video is checked first, so a file that counts
 * as both opens in the video viewer.
 */
package unnamed

import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.mediaviewer.DocViewerArgs
import com.yandex.messaging.mediaviewer.MediaViewerInfo
import com.yandex.messaging.mediaviewer.MediaViewerMessageActions
import com.yandex.messaging.mediaviewer.VideoViewerArgs

class MediaViewerLauncher(
    private val router: MessengerNavigator,
    private val mediaViewerManager: MediaViewerManager
) {
    fun openMediaViewer(
        localMessageRef: LocalMessageRef?,
        chatInfo: ChatInfo?,
        id: String,
        name: String,
        fileExtension: String?,
        fileSource: Int?,
        actions: MediaViewerMessageActions,
        withoutViewerAction: () -> Unit
    ) {
        // Its non-null assertions hold only because it is called after the null check below has
        // passed.
        fun openDocumentsViewer() {
            router.openMediaViewer(
                DocViewerArgs(
                    MediaViewerInfo(
                        id,
                        name,
                        localMessageRef,
                        chatInfo!!.chatId,
                        fileExtension!!,
                        fileSource!!
                    ),
                    actions
                )
            )
        }
        // Bails out before any viewer is opened, so the fallback is the only action taken when
        // data is missing.
        if (chatInfo == null ||
            fileExtension == null ||
            fileSource == null
        ) {
            withoutViewerAction()
            return
        }
        // After the null check, chatInfo, fileExtension and fileSource are smart-cast to non-null,
        // so no assertions are needed in this branch.
        if (mediaViewerManager.isVideo(chatInfo, fileExtension, fileSource)) {
            router.openMediaViewer(
                VideoViewerArgs(
                    MediaViewerInfo(
                        id,
                        name,
                        localMessageRef,
                        chatInfo.chatId,
                        fileExtension,
                        fileSource
                    ),
                    actions
                )
            )
        } else if (mediaViewerManager.isDocument(chatInfo, fileExtension, fileSource)) {
            openDocumentsViewer()
        } else {
            withoutViewerAction()
        }
    }

}
