/*
 * Shows one photo cell in a RecyclerView media browser and opens the image viewer when tapped.
 * bindItem loads the image at the view's current width, used as both width and height. If layout
 * has not happened yet, it waits for the next layout change so the width is known. Tapping looks
 * up the item in the current list from dataProvider by adapter position. It builds viewer info for
 * the tapped photo and for the photos that sliceAround returns near it. It then hands the
 * arguments and the image view to the delegate. cancelLoad releases the holder's image loader.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.yandex.images.ImageManager
import com.yandex.messaging.internal.view.custom.ProgressIndicator
import com.yandex.messaging.internal.view.timeline.MessageImageLoader
import com.yandex.messaging.ui.imageviewer.ImageViewerArgs
import com.yandex.messaging.ui.imageviewer.ImageViewerInfo

class PhotoViewHolder(
    parent: ViewGroup,
    mediaBrowserArguments: MediaBrowserScreen,
    imageManager: ImageManager,
    private val dataProvider: () -> List<BrowserItem>,
    private val photosBrowserDelegate: PhotosBrowserDelegate,
    private val analytics: MessengerAnalytics,
    experimentConfig: ExperimentConfig,
) : RecyclerView.ViewHolder(
    ViewInflater.inflate(parent, LayoutIds.photosBrowserItem)
) {

    /**
     * The chat id is read once at construction and used for analytics and viewer arguments.
     */
    private val chatId = mediaBrowserArguments.chatRequest.chatId()
    private val imageView: ImageView = itemView.requireViewById(ViewIds.photoImage)
    private val progressIndicator: ProgressIndicator = itemView.requireViewById(ViewIds.photoProgress)
    /**
     * Each holder owns one loader bound to its own image and progress views; cancelLoad releases
     * it.
     */
    private val imageLoader: MessageImageLoader = MessageImageLoader(
        imageView,
        progressIndicator,
        imageManager,
        analytics,
        experimentConfig,
        { false },
        MessageImageLoader.GifLoadingStrategy.NEVER,
        MessageImageLoader.GifCompressStrategy.ORIGINAL,
        false,
        true,
        false,
        kotlinx.coroutines.Dispatchers.IO
    )

    /**
     * The list is fetched from dataProvider on every read, so positions are checked against the
     * current data rather than a copy.
     */
    private val items: List<BrowserItem>
        get() = dataProvider()

    init {
        // The click listener is attached once for the holder's lifetime, not on each bind.
        imageView.setOnClickListener(::onItemClick)
    }

    private fun openViewer(
        item: PhotosBrowserItem,
        position: Int,
    ) {
        // The view's width is used as a square collage size and must be positive, meaning the view
        // has been laid out.
        val collageSize = imageView.width
        Assertions.check(collageSize > 0)

        val imageViewerInfo = ImageViewerInfo.fromUrl(
            item.uri,
            item.isAnimated,
            item.messageRef,
            item.width,
            item.height,
            item.fileName,
            item.fileSource,
            collageSize,
            collageSize,
            item.fileId,
            item.size
        )
        // The view's transition name is set to the viewer info's name before the view goes to
        // openImageViewer.
        imageView.transitionName = imageViewerInfo.name
        analytics.reportEvent(
            "photos_browser_item_clicked", mapOf(
                "chatId" to chatId,
                "position" to position
            )
        )
        // Neighbour photos are chosen by sliceAround, matched on item key, and non-photo items are
        // dropped. Unlike the tapped item, they get null file source and collage sizes.
        val photos = items
            .sliceAround(position) { it.key == item.key }
            .filterIsInstance<PhotosBrowserItem>()
            .map { photo ->
                ImageViewerInfo.fromUrl(
                    photo.uri,
                    photo.isAnimated,
                    photo.messageRef,
                    photo.width,
                    photo.height,
                    photo.fileName,
                    null,
                    null,
                    null,
                    photo.fileId,
                    photo.size
                )
            }
        // With no neighbour photos, single-image arguments without message actions are used;
        // otherwise a media-browser list is used.
        val imageViewerArgs = if (photos.isEmpty()) {
            ImageViewerArgs.create(chatId, imageViewerInfo, messageActions = null)
        } else {
            ImageViewerArgs.createMediaBrowser(chatId, imageViewerInfo, photos)
        }
        photosBrowserDelegate.openImageViewer(imageViewerArgs, imageView)
    }

    private fun onItemClick(view: View) {
        // Taps on a holder with no adapter position, such as one being removed, are ignored.
        if (bindingAdapterPosition == RecyclerView.NO_POSITION) return
        Assertions.check(bindingAdapterPosition < items.size)
        // Taps on items that are not PhotosBrowserItem do nothing.
        val photo = items[bindingAdapterPosition] as? PhotosBrowserItem ?: return
        openViewer(photo, bindingAdapterPosition)
    }

    fun bindItem(item: PhotosBrowserItem) {
        // Loading needs the final width. While the view is not laid out or a layout is pending,
        // the load is deferred to the next layout change.
        if (!itemView.isLaidOut || itemView.isLayoutRequested) {
            itemView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // The listener removes itself first, so the deferred load runs once per
                    // registration.
                    v.removeOnLayoutChangeListener(this)

                    Assertions.check(bindingAdapterPosition >= 0)

                    val size = imageView.width
                    Assertions.check(size > 0)

                    // Animated items use createAnimated with 0L as an extra argument; static ones
                    // use createStatic. Both use the width as width and height.
                    val imageCofiguration = if (item.isAnimated) {
                        MessageImageLoader.Configuration.createAnimated(
                            item.uri,
                            size,
                            size,
                            0L,
                            item.fileSource
                        )
                    } else {
                        MessageImageLoader.Configuration.createStatic(
                            item.uri,
                            size,
                            size,
                            item.fileSource
                        )
                    }
                    imageLoader.loadImage(imageCofiguration)
                }
            })
        } else {
            // The view is already laid out here, so the same load runs at once using the current
            // width.
            Assertions.check(bindingAdapterPosition >= 0)

            val size = imageView.width
            Assertions.check(size > 0)

            val imageCofiguration = if (item.isAnimated) {
                MessageImageLoader.Configuration.createAnimated(item.uri, size, size, 0L, item.fileSource)
            } else {
                MessageImageLoader.Configuration.createStatic(item.uri, size, size, item.fileSource)
            }
            imageLoader.loadImage(imageCofiguration)
        }
    }

    /**
     * Releases the loader; the holder's owner decides when to call this.
     */
    fun cancelLoad() {
        imageLoader.release()
    }
}
