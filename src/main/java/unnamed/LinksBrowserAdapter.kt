/*
 * Binds link browser items to LinkPreviewViewHolder rows. The restriction flag, changed through
 * setRestricted, decides the sharing argument that each newly created holder gets.
 */
package unnamed

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.yandex.images.ImageManager
import com.yandex.messaging.ui.chatinfo.mediabrowser.MediaBrowserAdapter

/**
 * The links tab's rows, a [LinkPreviewViewHolder] each. Holders are made sharing-enabled unless the chat is
 * restricted when they are created.
 */
class LinksBrowserAdapter(
        private val imageManager: ImageManager,
        private val clipboardController: ClipboardController,
        private val dialogMenu: LazyProvider<BottomSheetMenu>,
        private val messageDialogMenu: LazyProvider<ChatMediaMenu>,
        private val navigator: MediaBrowserNavigator,
        dateFormatter: DateFormatter
) : MediaBrowserAdapter(dateFormatter) {

    /**
     * Starts true, so holders made before any setRestricted(false) call get sharing turned off.
     */
    private var restricted = true

    fun setRestricted(value: Boolean) {
        if (restricted != value) {
            restricted = value
            // Only a real change redraws the list; setting the same value twice does nothing.
            notifyDataSetChanged()
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            LinkPreviewViewHolder(parent, imageManager, clipboardController, dialogMenu, messageDialogMenu, navigator, !restricted)

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItemAt(position)
        // Both checks throw IllegalStateException when the list holds another item type or the
        // holder is not a link preview.
        check(item is LinkBrowserItem)
        check(holder is LinkPreviewViewHolder)
        holder.bind(item.key, item)
    }
}
