/*
 * Shows a link preview with a turbo link inside a message bubble and paints the bubble background
 * behind it. Construction takes the root view from PreviewLayoutInflater and looks up its
 * children. show() makes the root visible, wires its click to open the URL, and binds title,
 * subtitle, description, image and turbo button, each hiding its view when data is missing.
 * unbind() and recycle() hide the root, clear click listeners and cancel the image load. draw()
 * picks corners from backgroundStyle and the message's group position, then paints that drawable
 * inset within the anchor and root bounds.
 */
package unnamed

import com.yango.driver.beta.R

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.graphics.drawable.DrawableCompat
import com.yandex.images.ImageManager
import com.yandex.messaging.internal.urlpreview.UrlPreviewBackgroundStyle
import com.yandex.messaging.internal.urlpreview.reporter.UrlPreviewReporter

class TurboPreviewViewHolder(
    data: UrlPreview.TurboPreview,
    private val previewHolder: View,
    private val imageManager: ImageManager,
    private val clickHandler: MessageActionsListener,
    private val previewReporter: UrlPreviewReporter
) : BasePreview<UrlPreview.TurboPreview>(data) {

    private val rootView: View = PreviewLayoutInflater(
        previewHolder,
        R.id.msg_b_preview_turbo,
        R.id.msg_b_preview_turbo_loading,
        R.layout.msg_b_url_preview_turbo
    ).view

    /**
     * The !! makes construction fail at once if the layout lacks any of these ids.
     */
    private val titleTextView: TextView = rootView.findViewById(R.id.preview_title)!!
    private val imgView: ImageView = rootView.findViewById(R.id.preview_image)!!
    private val subtitleTextView: TextView = rootView.findViewById(R.id.preview_subtitle)!!
    private val descriptionTextView: TextView = rootView.findViewById(R.id.preview_description)!!
    private val turboButton: View = rootView.findViewById(R.id.preview_turbo_btn)!!
    private val turboGroup: Group = rootView.findViewById(R.id.preview_turbo_btn_group)!!
    private val bubbleAnchorView: View = rootView.findViewById(R.id.preview_bubble_anchor)!!

    /**
     * Mutable, so a different style can be set before the next draw call.
     */
    override var backgroundStyle: UrlPreviewBackgroundStyle = UrlPreviewBackgroundStyle.LowHalfCorners

    init {
        // A long press on the root or image is passed to previewHolder, and its result is returned
        // as the handled flag.
        val longClickListener = View.OnLongClickListener { view: View ->
            previewHolder.performLongClick()
        }
        val views = arrayOf(rootView, imgView)
        for (i in 0..1) {
            views[i].setOnLongClickListener(longClickListener)
        }
    }

    /**
     * Draws background in the given canvas
     *
     * @param canvas        canvas to draw on
     */
    private fun drawBackground(
        bubbleAnchor: ViewSizeProvider,
        background: Drawable,
        canvas: Canvas
    ) {
        // The background is inset by 2 dp on each side: horizontally from the anchor's left and
        // right, vertically from rootView's top and bottom. At density 2 the inset is 4 px, so top
        // is rootView.top + 4.
        val padding: Int = DisplayUtils.dpToPx(2f)
        val startPadding = bubbleAnchor.left + padding
        val endPadding = bubbleAnchor.right - padding
        val topPadding = rootView.top + padding
        val bottomPadding = rootView.bottom - padding

        // The holder's layout direction is copied onto the drawable before its bounds are set.
        val layoutDirection = previewHolder.layoutDirection
        DrawableCompat.setLayoutDirection(background, layoutDirection)
        background.setBounds(
            startPadding,
            topPadding,
            endPadding,
            bottomPadding
        )
        background.draw(canvas)
    }

    private fun onPreviewClicked() {
        openUrl()
    }

    private fun openUrl() {
        // data.url is parsed as given; the title binding handles a missing scheme, but this click
        // does not.
        clickHandler.onUriOpen(Uri.parse(data.url))
    }

    private fun onTurboButtonClicked() {
        // Only reachable once bindTurboButton has seen a non-null turboLink and attached this
        // handler.
        clickHandler.onUriOpen(Uri.parse(data.turboLink))
        previewReporter.reportElementClick(data, UrlPreviewReporter.Element.TurboButton)
    }

    private fun bindDescription() {
        val description = data.content
        // A null or empty description hides the view, so no blank line is left in the layout.
        if (description.isNullOrEmpty()) {
            descriptionTextView.visibility = View.GONE
        } else {
            descriptionTextView.visibility = View.VISIBLE
            descriptionTextView.text = data.content
        }
    }

    private fun bindTitle() {
        var siteUrl = Uri.parse(data.url)
        // Without a scheme, Uri.parse gives no host, so the URL is rebuilt with https and the
        // whole string as its authority to obtain one.
        if (siteUrl.scheme == null) {
            siteUrl = siteUrl.buildUpon().scheme("https").authority(data.url).build()
        }
        val hostAddress = siteUrl.host
        // When no host can be found, the title is hidden rather than left with old text.
        if (hostAddress == null) {
            titleTextView.visibility = View.GONE
        } else {
            titleTextView.visibility = View.VISIBLE
            titleTextView.text = hostAddress
        }
    }

    /**
     * Draws background in the given canvas.
     *
     * @param canvas        canvas to draw on
     */
    override fun draw(
        bubbleAnchor: ViewSizeProvider,
        bubbles: TimelineBubbleDrawables,
        canvas: Canvas,
        isFirstInGroup: Boolean,
        isLastInGroup: Boolean,
        isOwnMessage: Boolean
    ) {
        val context = previewHolder.context
        // The corner shape depends on the style, on whose message it is, and on its first and last
        // position in the group.
        val corners = backgroundStyle.toBubbleType(
            isOwnMessage,
            isFirstInGroup,
            isLastInGroup
        )
        val background = bubbles.getRadiiDrawable(context, corners)
        drawBackground(
            bubbleAnchor,
            background,
            canvas
        )
    }

    private fun bindImage() {
        val outputSource = data.imageSource
        val outputWidth = data.imageWidth
        val outputHeight = data.imageHeight
        // An image needs a source and a positive width and height; a width of 0 or a missing
        // height hides the image view.
        if (outputSource == null || outputWidth == null || outputHeight == null
            || outputWidth <= 0
            || outputHeight <= 0
        ) {
            imgView.visibility = View.GONE
            return
        }
        imgView.visibility = View.VISIBLE
        // The old drawable is cleared first, so a reused view does not show an earlier image while
        // the new one loads.
        imgView.setImageDrawable(null)
        imageManager
            .load(outputSource)
            .width(outputWidth)
            .height(outputHeight)
            .smooth(true)
            .into(imgView)
    }

    private fun bindSubtitle() {
        val subtitle = data.title
        if (subtitle.isNullOrEmpty()) {
            subtitleTextView.visibility = View.GONE
        } else {
            subtitleTextView.visibility = View.VISIBLE
            subtitleTextView.text = data.title
        }
    }

    private fun bindTurboButton() {
        val turboLink = data.turboLink
        // The listener is attached on each bind and cleared again in unbind.
        if (turboLink != null) {
            turboGroup.visibility = View.VISIBLE
            turboButton.setOnClickListener { view: View -> this@TurboPreviewViewHolder.onTurboButtonClicked() }
        } else {
            turboGroup.visibility = View.GONE
        }
    }

    override fun unbind() {
        // Child views keep whatever visibility they had, since show() binds every one of them
        // again.
        rootView.visibility = View.GONE
        rootView.setOnClickListener(null)
        turboButton.setOnClickListener(null)
        imageManager.cancelRequest(imgView)
    }

    override fun getAnchorView(): View {
        return bubbleAnchorView
    }

    override fun getRootView(): View {
        return rootView
    }

    override fun recycle() {
        // Recycling does exactly what unbind does.
        unbind()
    }

    override fun show() {
        rootView.visibility = View.VISIBLE
        // The root's click listener exists only between show and unbind.
        rootView.setOnClickListener { view: View -> this@TurboPreviewViewHolder.onPreviewClicked() }
        bindTitle()
        bindSubtitle()
        bindDescription()
        bindImage()
        bindTurboButton()
    }
}
