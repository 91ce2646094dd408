package unnamed

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.yandex.images.ImageManager
import com.yandex.messaging.core.net.entities.proto.message.PlainMessage
import com.yandex.messaging.internal.images.MessengerImageUriHandler
import com.yandex.messaging.internal.view.custom.ProgressIndicator
import com.yandex.messaging.internal.view.timeline.MessageImageLoader
import com.yandex.messaging.views.GalleryRoundImageView

/**
 * Binds one message gallery image into a RecyclerView row. bind stores the click handler, chooses
 * the square mode, sets the size and transition name, and defers loading until the view is laid
 * out, so the measured size can size the request. loadImage then picks an animated or static
 * configuration and wires the click listener. unbind releases the loader and drops the handler.
 */
class MessageImageViewHolder(
    private val view: View,
    imageManager: LazyProvider<ImageManager>,
    experimentConfig: ExperimentConfig,
    analytics: MessengerAnalytics,
) : RecyclerView.ViewHolder(view) {
    val imageView =
        view.findViewById<View>(ViewIds.galleryImage) as GalleryRoundImageView
    /**
     * Set in bind and cleared in unbind. isAnimationEnabled reads it, so animation is off while
     * the holder is unbound.
     */
    private var clickHandler: MessageImageViewHolder.ClickHandler? = null
    private val placeholderColor =
        ContextColorHelper.resolveColor(view.context, AttrResources.imagePlaceholderColor)
    private val progressIndicator =
        view.findViewById<View>(ViewIds.progress) as ProgressIndicator
    /**
     * The loader is given isAnimationEnabled as a callback, so animation follows the current click
     * handler. The GIF loading strategy is fixed at NEVER.
     */
    private val imageLoader = MessageImageLoader(
        imageView,
        progressIndicator,
        imageManager.get(),
        analytics,
        experimentConfig,
        ::isAnimationEnabled,
        MessageImageLoader.GifLoadingStrategy.NEVER,
    )

    private fun isAnimationEnabled(): Boolean {
        clickHandler?.let { return it.isGifAnimated() }
        return false
    }

    /**
     * Runs only after layout, so the view's width and height are measured. For example, a 300x200
     * view in square mode requests 200x200.
     */
    private fun loadImage(
        square: Boolean,
        holder: MessageImageViewHolder,
        image: PlainMessage.Image,
        uri: String,
        clickHandler: MessageImageViewHolder.ClickHandler,
    ) {
        val width: Int
        val height: Int
        // Square thumbnails use the smaller side of the view for both dimensions.
        if (square) {
            width = Math.min(holder.imageView.getWidth(), holder.imageView.getHeight())
            height = width
        } else {
            width = holder.imageView.getWidth()
            height = holder.imageView.getHeight()
        }
        val request: MessageImageLoader.Configuration
        // Only the animated configuration also takes the file size. Both use the resolved
        // placeholder colour as a ColorDrawable.
        if (image.animated) {
            val factory = MessageImageLoader.Configuration
            val fileInfo = image.fileInfo
            request = factory.createAnimated(
                uri, width, height, fileInfo.size, fileInfo.source, ColorDrawable(holder.placeholderColor)
            )
        } else {
            request = MessageImageLoader.Configuration.createStatic(
                uri, width, height, image.fileInfo.source, ColorDrawable(holder.placeholderColor)
            )
        }
        holder.imageLoader.loadImage(request)
        // The requested size is captured so the click handler learns the thumbnail dimensions that
        // were actually shown.
        val thumbWidth = width
        val thumbHeight = height
        holder.imageView.setOnClickListener { view ->
            onImageClick(clickHandler, holder, image, thumbWidth, thumbHeight, view)
        }
    }

    private fun onImageClick(
        clickHandler: MessageImageViewHolder.ClickHandler,
        holder: MessageImageViewHolder,
        image: PlainMessage.Image,
        thumbWidth: Int,
        thumbHeight: Int,
        view: View,
    ) {
        clickHandler.onImageClick(holder.imageView, image, thumbWidth, thumbHeight)
    }

    private fun onImageLongClick(clickHandler: MessageImageViewHolder.ClickHandler, view: View): Boolean {
        return clickHandler.onLongClick()
    }

    /**
     * Releases the loader's work and drops the handler, so a later animation check returns false
     * until the next bind.
     */
    fun unbind() {
        imageLoader.release()
        clickHandler = null
    }

    fun bind(
        image: PlainMessage.Image,
        nonSquarePosition: Int,
        sent: Boolean,
        clickHandler: MessageImageViewHolder.ClickHandler,
    ) {
        this.clickHandler = clickHandler
        // Loading is enabled only for sent messages.
        imageLoader.setLoadingEnabled(sent)
        // Square unless bindingAdapterPosition equals nonSquarePosition, and portrait images (height greater than
        // width) are always square. Example: at that position a 400x300 image is not square, but a
        // 300x400 one is.
        val square = bindingAdapterPosition != nonSquarePosition || image.height > image.width
        val uri = MessengerImageUriHandler.createUri(image.fileInfo.id2)
        // The last ImageSize argument is true only at nonSquarePosition, matching the square
        // decision above for landscape images.
        imageView.setImageSize(GalleryRoundImageView.ImageSize(image.width, image.height, bindingAdapterPosition == nonSquarePosition))
        var transitionName = image.fileInfo.name
        // Falls back to id2 and then to an empty string when the file has no name.
        if (transitionName == null) {
            transitionName = image.fileInfo.id2 ?: ""
        }
        imageView.setTransitionName(transitionName)
        ViewVisibility.whenLaidOut(imageView) {
            loadImage(square, this, image, uri, clickHandler)
        }
        // The long click is consumed only when the handler's onLongClick returns true.
        imageView.setOnLongClickListener { view ->
            onImageLongClick(clickHandler, view)
        }
    }

    interface ClickHandler {
        fun isGifAnimated(): Boolean

        fun onImageClick(
            view: ImageView,
            image: PlainMessage.Image,
            thumbWidth: Int,
            thumbHeight: Int
        )

        fun onLongClick(): Boolean
    }
}
