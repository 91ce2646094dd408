/*
 * Binds a URL preview (host, image, title, description, turbo link) into a view inflated inside a
 * message bubble, and draws the bubble background behind it. bind fills each part from data and
 * hides any part whose data is missing. unbind and clear release the image request, and clear also
 * hides the preview. Clicks on the title, description and image are reported to previewReporter
 * and open data.url through clickHandler, while long clicks go to the container. The turbo button
 * cancels or retries the image load depending on progressController's state.
 */
package unnamed

import com.yango.driver.beta.R

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.yandex.alicekit.core.views.EllipsizingTextView
import com.yandex.alicekit.core.views.EmptyDrawable
import com.yandex.dsl.views.setLineSpacing
import com.yandex.images.CachedBitmap
import com.yandex.images.ImageManager
import com.yandex.messaging.extension.view.isEndLineEnd
import com.yandex.messaging.internal.urlpreview.UrlPreviewBackgroundStyle
import com.yandex.messaging.internal.urlpreview.reporter.UrlPreviewReporter
import com.yandex.messaging.views.RoundImageView
import kotlinx.coroutines.Job

internal class UrlPreviewViewHolder(
    data: UrlPreview.TurboPreview,
    private val containerView: View,
    private val imageManager: ImageManager,
    private val clickHandler: MessageActionsListener,
    private val statusWidth: Int,
    private val previewReporter: UrlPreviewReporter
) : BubbleHolder<UrlPreview.TurboPreview>(data) {

    /**
     * Extra gap of 8 dp in pixels, added to statusWidth when the description's last line must
     * leave room at its end.
     */
    private val lastLinePadding = DisplayUtils.dpToPxInt(8)
    /**
     * Preview layout obtained through ViewInflater from the stub and container ids in
     * containerView. Every child view below is looked up in it, so it must be initialized before
     * those fields, which Kotlin's declaration order ensures.
     */
    private val previewView: View = ViewInflater(
        containerView,
        R.id.message_url_preview_stub,
        R.id.message_url_preview_container,
        R.layout.msg_b_turbo_preview
    ).view

    private val imageView: RoundImageView = previewView.findViewById(R.id.chat_message_media)
    private val turboButton: ImageButton = previewView.findViewById(R.id.turbo_play_button)
    private val hostView: TextView = previewView.findViewById(R.id.message_url_preview_host)
    private val titleView: TextView = previewView.findViewById(R.id.message_url_preview_title)
    private val descriptionView: EllipsizingTextView =
        previewView.findViewById(R.id.message_url_preview_description)
    private val turboContainer: View = previewView.findViewById(R.id.turbo_app_container)
    /**
     * Tracks the loading state shown on turboButton. It starts when an image load begins, either
     * load callback stops it, and its isActive decides what a button press does.
     */
    private val progressController = TurboProgressController(turboButton)
    private val anchorView: View = previewView.findViewById(R.id.message_url_preview_anchor)
    /**
     * Style used for the bubble drawable on the next drawBubble, replaced through
     * setBackgroundStyle.
     */
    private var backgroundStyle = UrlPreviewBackgroundStyle.LowHalfCorners
    /**
     * Job cancelled and dropped by cancelLoading.
     */
    private var scope: Job? = null

    /**
     * The title and description listeners pass the constructor's data value. Long clicks on the
     * four interactive views are forwarded to containerView, so the message handles them as a
     * whole, and its result becomes the listener's return value.
     */
    init {
        turboButton.setOnClickListener { onButtonClick() }
        titleView.setOnClickListener { onTitleClick(data) }
        descriptionView.setOnClickListener { onDescriptionClick(data) }
        arrayOf<View>(turboButton, titleView, descriptionView, imageView).forEach {
            it.setOnLongClickListener { onLongClick() }
        }
    }

    override val anchor: View
        get() = anchorView

    override val view: View
        get() = previewView

    /**
     * Shows the preview and refreshes every part from data, then requests layout because each step
     * may change visibility or sizes.
     */
    override fun bind() {
        view.visibility = View.VISIBLE
        previewView.visibility = View.VISIBLE
        updateHost()
        updateImage()
        updateTitle()
        updateDescription()
        updateTurbo()
        view.requestLayout()
    }

    /**
     * Only cancels the image request and clears imageView. Visibility and the image click listener
     * stay in place for a later bind.
     */
    override fun unbind() {
        imageManager.clear(imageView)
    }

    /**
     * Releases the image, removes the image click listener and hides the preview, so only a later
     * bind shows it again.
     */
    override fun clear() {
        imageManager.clear(imageView)
        imageView.setOnClickListener(null)
        previewView.visibility = View.GONE
    }

    override fun setBackgroundStyle(value: UrlPreviewBackgroundStyle) {
        backgroundStyle = value
    }

    /**
     * Picks the radii drawable from the stored style combined with ownership and position in the
     * group, then draws it behind the preview.
     */
    override fun drawBubble(
        bubbleAnchor: ViewSizeProvider,
        bubbles: TimelineBubbleDrawables,
        canvas: Canvas,
        isFirstInGroup: Boolean,
        isLastInGroup: Boolean,
        isOwnMessage: Boolean
    ) {
        val context = containerView.context
        drawBackground(
            bubbleAnchor,
            bubbles.getRadiiDrawable(
                context,
                backgroundStyle.toBubbleType(isOwnMessage, isFirstInGroup, isLastInGroup)
            ),
            canvas
        )
    }

    /**
     * Fills hostView from data.url. A url with no scheme, such as a bare domain, is rebuilt with
     * https and the whole url as its authority so that Uri can report a host. When no host comes
     * out, the view is hidden.
     */
    private fun updateHost() {
        var uri = Uri.parse(data.url)
        if (uri.scheme == null) {
            uri = uri.buildUpon().scheme("https").authority(data.url).build()
        }
        val host = uri.host
        if (host == null) {
            hostView.visibility = View.GONE
        } else {
            hostView.visibility = View.VISIBLE
            hostView.text = host
        }
    }

    private fun updateTitle() {
        val title = data.title
        if (title.isNullOrEmpty()) {
            titleView.visibility = View.GONE
        } else {
            titleView.visibility = View.VISIBLE
            titleView.text = data.title
        }
    }

    /**
     * The description is hidden when empty. Otherwise isEndLineEnd picks the layout: when true,
     * the last line is padded by statusWidth plus 8 dp and line spacing is 0; when false, padding
     * is 0 and line spacing is one lineHeight.
     */
    private fun updateDescription() {
        val content = data.content
        if (content.isNullOrEmpty()) {
            descriptionView.visibility = View.GONE
        } else {
            descriptionView.visibility = View.VISIBLE
            if (descriptionView.isEndLineEnd(data.content)) {
                descriptionView.setLastLinePadding(statusWidth + lastLinePadding)
                descriptionView.setLineSpacing(0)
            } else {
                descriptionView.setLastLinePadding(0)
                descriptionView.setLineSpacing(descriptionView.lineHeight)
            }
            descriptionView.text = data.content
        }
    }

    /**
     * Shows and loads the preview image. The image is hidden when there is no source or when a
     * dimension is missing or negative, though zero passes. The size is scaled with a 256 dp max
     * side, and an empty placeholder of that size is shown at once and also passed to the loader.
     * progressController runs from the start of the load until either callback stops it.
     */
    private fun updateImage() {
        val source = data.imageSource
        if (source == null) {
            imageView.visibility = View.GONE
            return
        }
        val imageWidth = data.imageWidth
        val imageHeight = data.imageHeight
        if (imageWidth == null || imageHeight == null || imageWidth < 0 || imageHeight < 0) {
            imageView.visibility = View.GONE
            return
        }
        val resizedImage = ImageSize(imageWidth, imageHeight).scaleToMaxSide(DisplayUtils.dpToPxInt(256))
        val width = resizedImage.width
        val height = resizedImage.height
        imageView.visibility = View.VISIBLE
        progressController.start()
        imageView.setImageDrawable(createPlaceholder(width, height))
        imageManager.load(source)
            .width(width)
            .height(height)
            .placeholder(createPlaceholder(width, height))
            .animate(true)
            .into(imageView, object : BitmapCallback() {
                override fun onFail() {
                    super.onFail()
                    progressController.stop()
                }

                override fun onSuccess(cachedBitmap: CachedBitmap) {
                    super.onSuccess(cachedBitmap)
                    progressController.stop()
                }
            })
        // Set only on this visible path; clear removes it.
        imageView.setOnClickListener { onImageClick() }
    }

    /**
     * The turbo container is shown only when turboLink is present, and its click opens that link
     * rather than data.url.
     */
    private fun updateTurbo() {
        if (data.turboLink == null) {
            turboContainer.visibility = View.GONE
            return
        }
        turboContainer.visibility = View.VISIBLE
        turboContainer.setOnClickListener { onTurboClick() }
    }

    private fun onTurboClick() {
        previewReporter.reportElementClick(data, UrlPreviewReporter.Element.TurboButton)
        clickHandler.onUriOpen(Uri.parse(data.turboLink))
    }

    private fun onImageClick() {
        previewReporter.reportElementClick(data, UrlPreviewReporter.Element.Image)
        openUrl()
    }

    /**
     * While a load is active, a press cancels it; otherwise it starts a new load through
     * retryLoad.
     */
    private fun onButtonClick() {
        if (progressController.isActive) {
            cancelLoading()
        } else {
            retryLoad()
        }
    }

    private fun onTitleClick(data: UrlPreview.TurboPreview) {
        previewReporter.reportElementClick(data, UrlPreviewReporter.Element.Title)
        openUrl()
    }

    private fun onDescriptionClick(data: UrlPreview.TurboPreview) {
        previewReporter.reportElementClick(data, UrlPreviewReporter.Element.Description)
        openUrl()
    }

    /**
     * Restarts progress and reruns updateImage, which checks the source and dimensions again and
     * issues a fresh load.
     */
    private fun retryLoad() {
        progressController.start()
        updateImage()
    }

    /**
     * Cancels scope if it is set, drops the image request, and tells progressController to cancel
     * rather than stop.
     */
    private fun cancelLoading() {
        scope?.cancel()
        scope = null
        imageManager.clear(imageView)
        progressController.cancel()
    }

    /**
     * Left and right edges come from bubbleAnchor.flags and bubbleAnchor.count, and the vertical
     * edges come from this view. Each side is inset by a 2 dp margin m: for example, flags 10,
     * count 300, top 50 and bottom 200 with m of 4 px give bounds (14, 54, 296, 196). The
     * container's layout direction is applied first so direction-aware drawables match it.
     */
    private fun drawBackground(bubbleAnchor: ViewSizeProvider, background: Drawable, canvas: Canvas) {
        val margin = DisplayUtils.dpToPxInt(2)
        val left = bubbleAnchor.flags
        val right = bubbleAnchor.count
        DrawableHelper.setLayoutDirection(background, containerView.layoutDirection)
        background.setBounds(left + margin, view.top + margin, right - margin, view.bottom - margin)
        background.draw(canvas)
    }

    private fun createPlaceholder(width: Int, height: Int): Drawable {
        return EmptyDrawable(width, height)
    }

    private fun onLongClick(): Boolean = containerView.performLongClick()

    /**
     * Opens data.url through UrlUtils.toUri. Title, description and image clicks all call this
     * after each reports its own element.
     */
    private fun openUrl() {
        clickHandler.onUriOpen(UrlUtils.toUri(data.url))
    }

}
