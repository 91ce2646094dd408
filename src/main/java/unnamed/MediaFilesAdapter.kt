package unnamed

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.yandex.images.ImageManager
import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.internal.net.file.FileProgressObservable
import com.yandex.messaging.ui.chatinfo.mediabrowser.MediaBrowserAdapter

/**
 * Holders receive the current chat and selection mode when they are created and at each bind.
 */
class MediaFilesAdapter(
        private val fileProgressObservable: FileProgressObservable,
        private val cacheManager: FileCacheHelper,
        private val fileIcons: FileIconProvider,
        private val chatActions: ChatActions,
        private val fileOpenHelper: FileOpenHelper,
        private val dialogMenu: LazyProvider<ChatMediaMenu>,
        private val navigator: MediaBrowserNavigator,
        private val chatRequest: ExistingChatRequest,
        private val imageManager: LazyProvider<ImageManager>,
        private val fileClickHandler: MediaViewerLauncher,
        private val mediaViewerManager: MediaViewerManager,
        dateFormatter: DateFormatter
) : MediaBrowserAdapter(dateFormatter) {

    private var chat: com.yandex.messaging.internal.ChatInfo? = null

    var selectionEnabled = false
        set(value) {
            // notifyDataSetChanged() runs only on a real change, so assigning the same value does nothing.
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    fun setChat(value: com.yandex.messaging.internal.ChatInfo?) {
        // Same rule: notifyDataSetChanged() runs only when the chat actually changes.
        if (chat != value) {
            chat = value
            notifyDataSetChanged()
        }
    }

    /**
     * chat and selectionEnabled are passed here and again at each bind, so a change reaches the
     * holders already shown.
     */
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MediaFileViewHolder(
                parent,
                fileIcons,
                cacheManager,
                fileProgressObservable,
                dialogMenu,
                chatActions,
                fileOpenHelper,
                navigator,
                chatRequest,
                imageManager,
                fileClickHandler,
                mediaViewerManager,
                chat,
                selectionEnabled
        )
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItemAt(position)
        // Only FileBrowserItem items and MediaFileViewHolder holders are handled; anything else
        // throws IllegalStateException.
        check(item is FileBrowserItem)
        check(holder is MediaFileViewHolder)
        holder.chat = chat
        holder.selectionEnabled = selectionEnabled
        holder.bind(item.key, item)
    }
}
