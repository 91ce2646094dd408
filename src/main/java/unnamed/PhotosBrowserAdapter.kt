/*
 * RecyclerView adapter for a photo grid on top of MediaBrowserAdapter. It adds the date header
 * holder and a photo holder that is created for every item view type. Each item must be a
 * PhotosBrowserItem bound to a PhotoViewHolder, and anything else throws. Recycled photo holders
 * stop their pending load before reuse.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yandex.images.ImageManager
import com.yandex.messaging.ui.chatinfo.mediabrowser.MediaBrowserAdapter

class PhotosBrowserAdapter(
    private val mediaBrowserArguments: MediaBrowserScreen,
    private val imageManager: ImageManager,
    private val photosBrowserDelegate: PhotosBrowserDelegate,
    private val analytics: MessengerAnalytics,
    private val dateFormatter: DateFormatter,
    private val experimentConfig: ExperimentConfig
) : MediaBrowserAdapter(dateFormatter) {

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is PhotoViewHolder) {
            holder.cancelLoad()
        }
    }

    override fun createSeparatorViewHolder(parent: ViewGroup): DateHeaderViewHolder {
        return DateHeaderViewHolder(parent, dateFormatter, AttrResources.dateHeaderAttr, SPACING_PX)
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Throws IllegalStateException when the item is not a PhotosBrowserItem or the holder is
        // not a PhotoViewHolder.
        when (val item = getItemAt(position)) {
            is PhotosBrowserItem -> {
                if (holder !is PhotoViewHolder) {
                    error("Check failed.")
                }
                holder.bindItem(item)
            }
            else -> error("Unsupported item")
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PhotoViewHolder(
            parent,
            mediaBrowserArguments,
            imageManager,
            { getItems() },
            photosBrowserDelegate,
            analytics,
            experimentConfig
        )
    }

    /**
     * True only for the value combineWithHash(1) returns.
     */
    fun isMediaViewType(viewType: Int): Boolean = viewType == combineWithHash(1)

    companion object {
        // Converted from 8 dp once, when the companion is initialized.
        private val SPACING_PX = dpToPxInt(8)
    }
}
