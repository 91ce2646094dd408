/*
 * Shows paged images in a pager, one zoomable page per ImageViewerItem supplied by a PagedLoader
 * keyed by Long. Each page holder first fetches a thumbnail-sized preview, then hands the full
 * image, clamped to the display size, to a MessageImageLoader along with that preview. The page
 * view's tag carries the bound item, which both discards stale preview callbacks and lets the
 * adapter map pages back to positions. Taps toggle and zoom hides the optional delegate's
 * controls.
 */
package unnamed

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.yandex.attachments.view.ZoomableImageView
import com.yandex.images.CachedBitmap
import com.yandex.images.ImageLoadError
import com.yandex.images.ImageManager
import com.yandex.images.utils.ScaleMode
import com.yandex.messaging.internal.view.custom.ProgressIndicator
import com.yandex.messaging.internal.view.timeline.MessageImageLoader
import com.yandex.messaging.paging.PagedLoader
import com.yandex.messaging.paging.PagedPagerAdapter
import kotlin.math.min

class ImageViewerAdapter(
    pagedLoader: PagedLoader<Long, ImageViewerItem>,
    private val activity: Activity,
    private val imageManager: ImageManager,
    private val analytics: MessengerAnalytics,
    private val experimentConfig: ExperimentConfig
) : PagedPagerAdapter<Long, ImageViewerItem, ImageViewerAdapter.ImageViewHolder>(pagedLoader),
    ZoomableImageView.ZoomCallback {

    var delegate: ImageViewerDelegate? = null

    /**
     * Returns no items when nothing is loaded; otherwise position must index the loaded list.
     * takeAroundWhile gets a predicate matching items whose localMessageRef equals that of the
     * item at position.
     */
    fun getSameMessageItems(position: Int): List<ImageViewerItem> {
        val paged = loadedItems()
        ?: return emptyList()

        val messageRef = paged[position].imageInfo.localMessageRef
        val images = takeAroundWhile(paged, position) { it.imageInfo.localMessageRef == messageRef }
        return images
    }

    override fun onZoomReset() {
    }

    /**
     * Zooming only hides controls, it never shows them.
     */
    override fun onZoomStarted() {
        val delegate = this.delegate
        if (delegate != null && delegate.isControlsVisible()) {
            delegate.hideControls()
        }
    }

    override fun createViewHolder(container: ViewGroup): ImageViewHolder {
        return ImageViewHolder(
            LayoutInflater.from(container.context).inflate(ChatCreateLayout.image_viewer_page, container, false)
        )
    }

    override fun bindViewHolder(viewHolder: ImageViewHolder, position: Int) {
        viewHolder.bind(getItem(position))
    }

    override fun getItemPosition(obj: Any): Int {
        // The tag is the item set in bind, so the lookup compares items, not views; obj must be a
        // View tagged with an ImageViewerItem or the casts throw.
        val tag = (obj as View).tag as ImageViewerItem
        val index = indexOfItem(tag)
        // -2 when the item is no longer among the loaded ones
        return if (index < 0) -2 else index
    }

    /**
     * Views are required by id, so the page layout must contain all three. Each holder owns one
     * loader that plays all GIFs with image-viewer compression.
     */
    inner class ImageViewHolder constructor(view: View) : ViewHolderPagerAdapter.ViewHolder(view) {
        private val imageView: ZoomableImageView = view.requireViewById<ZoomableImageView>(MessengerViewIds.image_view)
        private val caption: TextView = view.requireViewById<TextView>(MessengerViewIds.caption)
        private val progressIndicator: ProgressIndicator = view.requireViewById<ProgressIndicator>(MessengerViewIds.progress_indicator)
        private val imageLoader = MessageImageLoader(
            imageView,
            progressIndicator,
            imageManager,
            analytics,
            experimentConfig,
            gifLoadingStrategy = MessageImageLoader.GifLoadingStrategy.ALL,
            gifCompressStrategy = MessageImageLoader.GifCompressStrategy.IMAGE_VIEWER,
            sentDefaultValue = true
        )

        init {
            imageView.setOnClickListener(::onImageClick)
            // The adapter itself receives zoom events from every page.
            imageView.setZoomCallback(this@ImageViewerAdapter)
        }

        /**
         * Toggles controls; with no delegate a tap does nothing.
         */
        private fun onImageClick(view: View) {
            val delegate = this@ImageViewerAdapter.delegate
            if (delegate != null && delegate.isControlsVisible()) {
                delegate.hideControls()
            } else {
                delegate?.showControls()
            }
        }

        private fun applyLoadingState(state: ProgressIndicator.Companion.State) {
            // The caption is shown only in the Error state; its text is set on every state change
            // regardless.
            caption.setVisible(state == ProgressIndicator.Companion.State.Error)
            caption.setText(StringResources.image_load_error)
        }

        private fun loadImage(item: ImageViewerItem, preview: Drawable?) {
            val screenSize = activity.getDisplaySize()
            val imageInfo = item.imageInfo
            // Each axis is clamped on its own, e.g. a 4000x3000 image on a 1080x2340 display
            // requests 1080x2340.
            val w = min(imageInfo.width, screenSize.x)
            val h = min(imageInfo.height, screenSize.y)

            // The final argument is true only when no preview was obtained.
            val configuration = if (imageInfo.animated) {
                MessageImageLoader.Configuration.createAnimated(
                    imageInfo.url,
                    w,
                    h,
                    0L,
                    imageInfo.fileSource,
                    preview,
                    preview == null
                )
            } else {
                MessageImageLoader.Configuration.createStatic(
                    imageInfo.url,
                    w,
                    h,
                    imageInfo.fileSource,
                    preview,
                    preview == null
                )
            }
            imageLoader.loadImage(configuration)
        }

        private fun loadPreview(item: ImageViewerItem, onComplete: (Drawable?) -> Unit) {
            val imageInfo = item.imageInfo

            // Without both thumbnail dimensions onComplete runs at once, with null, before
            // anything is loaded.
            if (imageInfo.thumbWidth == null || imageInfo.thumbHeight == null) {
                onComplete(null)
                return
            }

            // The same URL is requested at thumbnail size; a load error also yields null, so the
            // full image is loaded either way.
            imageManager.load(imageInfo.url)
                .width(imageInfo.thumbWidth)
                .height(imageInfo.thumbHeight)
                .scaleMode(ScaleMode.FIT_CENTER)
                .setCallback(object : BitmapCallback() {
                    override fun onError(error: ImageLoadError) {
                        onComplete(null)
                    }

                    override fun onBitmapLoaded(cachedBitmap: CachedBitmap) {
                        onComplete(
                            BitmapDrawable(
                                activity.resources,
                                cachedBitmap.bitmap
                            )
                        )
                    }
                })
        }

        fun bind(item: ImageViewerItem) {
            // The tag is set before the preview request so the callback can compare it by
            // identity; if the holder is rebound to another item first, the stale full-image load
            // is skipped.
            itemView.tag = item
            loadPreview(item) { if (itemView.tag === item) loadImage(item, preview = it) }
            progressIndicator.setOnStateChangeListener(::applyLoadingState)
        }
    }
}
