package unnamed

import android.text.format.Formatter
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.yandex.bricks.KeyedViewHolder
import com.yandex.images.ImageManager
import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.net.file.FileProgressObservable
import com.yandex.messaging.mediaviewer.MediaViewerMessageActions
import com.yango.driver.beta.R

/**
 * The media browser's file row: the type's icon, the file's name and size. A tap opens the file in the messenger's
 * viewer when it views the type (MediaViewerLauncher), else its downloaded copy in another app (FileOpenHelper).
 * Without [selectionEnabled] (the chat's rights) the row is disabled and taps do nothing.
 */
class MediaFileViewHolder(
    parent: ViewGroup,
    private val fileIcons: FileIconProvider,
    cacheManager: FileCacheHelper,
    fileProgressObservable: FileProgressObservable,
    dialogMenu: LazyProvider<ChatMediaMenu>,
    chatActions: ChatActions,
    private val fileOpenHelper: FileOpenHelper,
    navigator: MediaBrowserNavigator,
    chatRequest: ExistingChatRequest,
    imageManager: LazyProvider<ImageManager>,
    private val fileClickHandler: MediaViewerLauncher,
    mediaViewerManager: MediaViewerManager,
    var chat: ChatInfo?,
    selectionEnabled: Boolean,
) : KeyedViewHolder<Long, FileBrowserItem>(ViewInflater.inflate(parent, R.layout.msg_l_media_browser_file)) {

    private val iconView: ImageView = itemView.requireViewById<ImageView>(MessengerViewIds.fileButton)
    private val nameView: TextView = itemView.requireViewById<TextView>(MessengerViewIds.fileName)
    private val sizeView: TextView = itemView.requireViewById<TextView>(MessengerViewIds.fileInfo)

    var selectionEnabled = selectionEnabled
        set(value) {
            field = value
            itemView.isEnabled = value
        }

    init {
        itemView.isEnabled = selectionEnabled
        itemView.setOnClickListener { dependencies?.let(::open) }
    }

    override fun bind() {
        val item = dependencies ?: return
        val extension = item.fileName?.substringAfterLast('.', "")
        iconView.setImageResource(extension?.let(fileIcons::iconFor) ?: FileIconProvider.defaultIcon())
        nameView.text = item.fileName
        sizeView.text = Formatter.formatShortFileSize(itemView.context, item.size)
    }

    private fun open(item: FileBrowserItem) {
        if (!selectionEnabled) return
        val fileId = item.fileId ?: return
        val fileName = item.fileName.orEmpty()
        fileClickHandler.openMediaViewer(
            item.messageRef,
            chat,
            fileId,
            fileName,
            fileName.substringAfterLast('.', "").takeIf { it.isNotEmpty() },
            item.fileSource,
            MediaViewerMessageActions(showForward = false, showDelete = false, showReply = false, showMessageLink = false),
        ) { fileOpenHelper.open(fileId, fileName) }
    }
}
