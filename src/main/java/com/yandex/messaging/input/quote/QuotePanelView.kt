/*
 * Renders the quote panel above the chat input. It shows or hides the panel, fills a title and an
 * editable text field, and for media, gallery or poll quotes shows an image area holding a file
 * icon, a loaded preview or a poll placeholder. bind is the main entry and resets the image
 * styling on every call before picking a branch, so a reused panel starts clean. The one pending
 * preview request is kept so cancelImageLoad can stop it. showText and showTitle later refine a
 * panel that bind has already made visible.
 */
package com.yandex.messaging.input.quote

import android.content.res.ColorStateList
import android.text.Editable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.yandex.images.ImageManager
import com.yandex.images.utils.ScaleMode
import com.yandex.messaging.input.quote.QuoteViewModel.GalleryQuote
import com.yandex.messaging.input.quote.QuoteViewModel.MediaQuote
import com.yandex.messaging.input.quote.QuoteViewModel.PollQuote
import com.yandex.messaging.input.quote.QuoteViewModel.TextQuote
import com.yandex.messaging.internal.images.MessengerImageUriHandler
import java.io.File
import unnamed.Assertions
import unnamed.AvatarCacheProvider
import unnamed.BitmapSource
import unnamed.ChatInputController
import unnamed.ContextColorHelper
import unnamed.ExperimentConfig
import unnamed.FileIconProvider
import unnamed.LazyProvider
import unnamed.PreviewLoadCallback
import unnamed.QuotePanelController
import com.yango.driver.beta.R

class QuotePanelView(
    private val quotePanelController: QuotePanelController,
    private val chatInputController: ChatInputController,
    private val imageManager: LazyProvider<ImageManager>,
    private val fileIcons: FileIconProvider,
    private val messageFormatter: AvatarCacheProvider,
    private val experimentConfig: ExperimentConfig
) {

    private val titleView: TextView
    private val textView: TextView
    private val closeButton: ImageView
    private val container: View
    private val imageView: ImageView

    /**
     * Replaced by each new preview load; cancelImageLoad cancels it and sets it to null.
     */
    private var imageRequest: BitmapSource? = null

    /**
     * Views are looked up once from the controller's view; the !! makes construction throw if any
     * of these ids is missing from that layout.
     */
    init {
        titleView = quotePanelController.view.findViewById<TextView>(R.id.input_quotes_title)!!
        textView = quotePanelController.view.findViewById<TextView>(R.id.input_quotes_text)!!
        closeButton = quotePanelController.view.findViewById<ImageView>(R.id.input_quotes_close_button)!!
        container = quotePanelController.view.findViewById<View>(R.id.input_quotes_image_container)!!
        imageView = quotePanelController.view.findViewById<ImageView>(R.id.input_quotes_image)!!
    }

    /**
     * QuoteViewModel.clear resets the quote data and ends up calling bind(null, true), which hides
     * this panel.
     */
    fun setCloseListener(viewModel: QuoteViewModel) {
        closeButton.setOnClickListener {
            viewModel.clear()
        }
    }

    fun cancelImageLoad() {
        imageRequest?.cancel()
        imageRequest = null
    }

    /**
     * This is the buffer QuoteViewModel passes to span subscriptions, so text set by setText with
     * BufferType.EDITABLE can be decorated in place.
     */
    val editableText: Editable
        get() = textView.editableText

    /**
     * A null quote hides the panel and returns at once, leaving the previous title, text and image
     * in the hidden views.
     */
    fun bind(quote: TextQuote?, needInputFocusRequest: Boolean) {
        if (quote != null) {
            quotePanelController.setVisibility(View.VISIBLE)
        } else {
            quotePanelController.setVisibility(View.GONE)
            return
        }
        // The title row is shown only for a non-blank title.
        if (!quote.title.isNullOrBlank()) {
            titleView.visibility = View.VISIBLE
            titleView.text = quote.title
        } else {
            titleView.visibility = View.GONE
        }
        // Media and gallery branches below overwrite this text with their own label.
        textView.setText(quote.text, TextView.BufferType.EDITABLE)

        // Undo styling a previous poll quote may have left (tint, background, CENTER scale) and
        // hide the image area; a plain TextQuote keeps it hidden.
        imageView.background = null
        imageView.backgroundTintList = null
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        container.visibility = View.GONE
        // MediaQuote, GalleryQuote and PollQuote each extend TextQuote directly, so at most one of
        // these branches runs.
        if (quote is MediaQuote) {
            container.visibility = View.VISIBLE
            bindMediaImage(quote)
        } else if (quote is GalleryQuote) {
            container.visibility = View.VISIBLE
            bindGalleryImage(quote)
        } else if (quote is PollQuote) {
            container.visibility = View.VISIBLE
            imageView.setBackgroundResource(R.drawable.msg_b_poll_placeholder)
            imageView.backgroundTintList = resolveAccentColor(R.attr.messagingCommonAccent)
            imageView.scaleType = ImageView.ScaleType.CENTER
            imageView.setImageResource(R.drawable.msg_ic_send_poll)
        }
        // Focus is requested only after the panel content is bound.
        if (needInputFocusRequest) {
            chatInputController.requestFocus()
        }
    }

    /**
     * The preview is requested at the image view's layout width and height with centre crop; the
     * drawable is cleared first so an older image is not shown while loading.
     */
    private fun bindGalleryImage(galleryViewData: GalleryQuote) {
        val params = imageView.layoutParams
        val uri = MessengerImageUriHandler.createUri(galleryViewData.previewId)
        imageView.setImageDrawable(null)
        val imageRequest = imageManager.get().load(uri)
            .width(params.width)
            .height(params.height)
            .scaleMode(ScaleMode.CENTER_CROP)
        this.imageRequest = imageRequest
        // PreviewLoadCallback receives the quote's fileSource together with the experiment config.
        imageRequest?.into(
            imageView,
            PreviewLoadCallback(imageView, galleryViewData.fileSource, experimentConfig)
        )
        // A blank caption is replaced by the generic gallery label.
        if (galleryViewData.text.isNullOrBlank()) {
            textView.setText(R.string.messagingcommon_gallery)
        } else {
            textView.setText(galleryViewData.text, TextView.BufferType.EDITABLE)
        }
    }

    /**
     * A file name wins over a file id: a file shows a type icon and its name, an id loads a
     * preview and shows a label chosen by type, and neither gives an empty text.
     */
    private fun bindMediaImage(mediaViewData: MediaQuote) {
        val text = if (mediaViewData.fileName != null) {
            // For example "report.pdf" gives the extension "pdf"; if no icon is known for it the
            // default file icon is used, and the text becomes "report.pdf".
            val iconRes = fileIcons.iconFor(File(mediaViewData.fileName).extension)
            imageView.setImageResource(iconRes ?: FileIconProvider.defaultIcon())
            mediaViewData.fileName
        } else if (mediaViewData.fileId != null) {
            val params = imageView.layoutParams
            val uri = MessengerImageUriHandler.createUri(mediaViewData.fileId)
            imageView.setImageDrawable(null)
            val imageRequest = imageManager.get().load(uri)
                .width(params.width)
                .height(params.height)
                .scaleMode(ScaleMode.CENTER_CROP)
            this.imageRequest = imageRequest
            imageRequest?.into(
                imageView,
                PreviewLoadCallback(imageView, mediaViewData.fileSource, experimentConfig)
            )
            // TYPE_IMAGE gives the image label, TYPE_IMAGE_GIF the gif label, and every other
            // type, including TYPE_STICKER, the sticker label.
            imageView.context.resources.getString(
                if (mediaViewData.type == MediaQuote.TYPE_IMAGE) {
                    R.string.messagingcommon_media_image
                } else if (mediaViewData.type == MediaQuote.TYPE_IMAGE_GIF) {
                    R.string.messagingcommon_media_gif
                } else {
                    R.string.messagingcommon_media_sticker
                }
            )
        } else {
            // With no name and no id the assertion fires unless assertions are disabled, and the
            // text falls back to "".
            if (!Assertions.isDisabled()) {
                Assertions.fail("Media message with empty data")
            }
            ""
        }
        // The chosen label replaces the caption bind set earlier, so the message's own text is not
        // shown for these media quotes.
        textView.setText(text, TextView.BufferType.EDITABLE)
    }

    /**
     * Runs the text through the formatter before showing it, and asserts that bind has already
     * made the panel visible.
     */
    fun showText(textString: CharSequence) {
        Assertions.assertEquals(View.VISIBLE, quotePanelController.view.visibility)
        textView.setText(messageFormatter.format(textString.toString()), TextView.BufferType.EDITABLE)
    }

    /**
     * Only the text changes; if bind hid a blank title, the title stays hidden.
     */
    fun showTitle(titleString: String) {
        Assertions.assertEquals(View.VISIBLE, quotePanelController.view.visibility)
        titleView.text = titleString
    }

    /**
     * Resolves the theme attribute against the image view's context into a single-colour state
     * list used as the tint.
     */
    private fun resolveAccentColor(attrRes: Int): ColorStateList {
        return ColorStateList.valueOf(
            ContextColorHelper.resolveColor(
                imageView.context,
                attrRes
            )
        )
    }
}
