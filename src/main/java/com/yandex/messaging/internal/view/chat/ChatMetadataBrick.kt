/*
 * Shows a chat's metadata panel: a title, a subtitle, an image and an action button, all taken
 * from the chatbar in each Metadata that GetChatMetadataUseCase emits. On attach, if the config
 * enables the panel, every emitted value goes through applyMetadata in brickScope. bindText,
 * updateImage and updateButton each fill one part and hide it when its data is missing. A
 * RuntimeException during binding hides the whole panel and reports an error. The running image
 * load is kept in imageCreator, cancelled before a new load starts, and set to null on detach.
 */
package com.yandex.messaging.internal.view.chat

import android.app.Activity
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.yandex.bricks.Brick
import com.yandex.dsl.views.setTextColor
import com.yandex.dsl.views.textColorOf
import com.yandex.images.ImageManager
import com.yandex.images.utils.ScaleMode
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.net.entities.Metadata
import com.yandex.messaging.internal.GetChatMetadataUseCase
import unnamed.MessengerAnalytics
import unnamed.AutoClosingRef
import unnamed.ChatCreateLayout
import unnamed.ChatViewConfig
import unnamed.ColorParser
import unnamed.BitmapSource
import unnamed.IntentProvider
import unnamed.MessengerViewIds
import unnamed.TextFormatterFactory
import unnamed.UriHandler
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import androidx.core.view.isGone

class ChatMetadataBrick(
    private val chatRequest: ChatRequest,
    private val metadataUseCase: GetChatMetadataUseCase,
    private val imageManager: ImageManager,
    private val activity: Activity,
    private val analytics: MessengerAnalytics,
    private val uriHandler: UriHandler,
    private val returnIntentProvider: IntentProvider,
    textFormatterFactory: TextFormatterFactory,
    private val chatViewConfig: ChatViewConfig
) : Brick() {

    private val rootView = inflate(activity, ChatCreateLayout.metadata)
    private val imageView = rootView.requireViewById<ImageView>(MessengerViewIds.metadataImage)
    private val titleView = rootView.requireViewById<TextView>(MessengerViewIds.metadataTitle)
    private val subtitleView = rootView.requireViewById<TextView>(MessengerViewIds.metadataSubtitle)
    private val button = rootView.requireViewById<Button>(MessengerViewIds.metadataButton)
    private val textFormatter = textFormatterFactory.create()
    /**
     * The default text color and background filter are read once, before any metadata is applied,
     * so updateButton can put them back when a later chatbar has no usable colors.
     */
    private val defaultButtonTextColor = textColorOf(button)
    private val defaultButtonFilter = button.background.colorFilter
    private var imageCreator: BitmapSource? by AutoClosingRef { it.cancel() }

    override fun onCreateView(): View = rootView

    override fun onBrickAttach(savedState: Bundle?) {
        super.onBrickAttach(savedState)
        if (!chatViewConfig.showMetadataPanel) return
        metadataUseCase.execute(chatRequest)
            .onEach { applyMetadata(it) }
            .launchIn(brickScope)
    }

    override fun onBrickDetach() {
        super.onBrickDetach()
        imageCreator = null
    }

    private fun applyMetadata(metadata: Metadata?) {
        val chatbar = metadata?.chatbar
        val title = chatbar?.title
        val subtitle = chatbar?.subtitle
        // A null metadata, chatbar or title hides the whole panel. The subtitle, image and button
        // are each optional.
        if (title == null) {
            rootView.visibility = View.GONE
            return
        }
        rootView.visibility = View.VISIBLE
        try {
            bindText(titleView, title)
            bindText(subtitleView, subtitle)

            // When either text is hidden, both get two lines, so the visible one can wrap. When
            // both are shown, each is held to one line. For example, a title with a blank subtitle
            // gives the title maxLines 2.
            if (titleView.visibility == View.GONE || subtitleView.visibility == View.GONE) {
                titleView.maxLines = 2
                subtitleView.maxLines = 2
            } else {
                titleView.maxLines = 1
                subtitleView.maxLines = 1
            }
            updateImage(chatbar.img)
            updateButton(chatbar.button)
        } catch (e: RuntimeException) {
            rootView.visibility = View.GONE
            analytics.reportError("Chat metadata is invalid", e)
        }
    }

    private fun updateButton(chatBarButton: Metadata.ChatbarButton?) {
        val title = chatBarButton?.title
        if (chatBarButton == null || title == null) {
            button.visibility = View.GONE
            return
        }
        button.visibility = View.VISIBLE
        bindText(button, title)
        // A null parse result falls back to the captured default, so a chatbar without colors does
        // not inherit colors from the previous one.
        setTextColor(button, ColorParser.parse(chatBarButton.textColor) ?: defaultButtonTextColor)
        // A parsed bgColor is applied as a PorterDuff SRC color filter; otherwise the original
        // filter is restored.
        button.background.colorFilter = ColorParser.parse(chatBarButton.bgColor)
            ?.let { PorterDuffColorFilter(it, PorterDuff.Mode.SRC) } ?: defaultButtonFilter
        button.setOnClickListener { openButtonLink(chatBarButton) }
    }

    private fun openButtonLink(button: Metadata.ChatbarButton) {
        // Links are tried in order, and the loop stops at the first one handleUri accepts. If none
        // is accepted, the tap has no further effect here.
        for (link in button.links) {
            if (uriHandler.handleUri(Uri.parse(link), returnIntentProvider.get())) {
                break
            }
        }
    }

    private fun updateImage(url: String?) {
        if (url.isNullOrEmpty()) {
            imageView.visibility = View.GONE
            return
        }
        imageView.visibility = View.VISIBLE
        // Cancelling first stops a load started for an earlier chatbar from still writing into
        // imageView after the new request.
        imageCreator?.cancel()
        imageCreator = imageManager.load(url)
            .scaleMode(ScaleMode.FIT_CENTER)
        imageCreator?.into(imageView)
    }

    private fun bindText(view: TextView, text: Metadata.Text?) {
        val id = text?.let {
            activity.resources.getIdentifier(it.locKey, "string", activity.packageName)
        } ?: 0
        // getIdentifier returns 0 when no string resource matches locKey. A resolved resource
        // makes the view visible.
        if (id != 0) {
            view.setText(id, TextView.BufferType.EDITABLE)
            view.isGone = false
        } else {
            // With no matching resource, the raw text is formatted. A null text, or one that
            // formats to blank or whitespace, hides the view; for example, "  " sets isGone to
            // true.
            val formattedText: CharSequence = text?.let { textFormatter.format(it.text) } ?: ""
            view.setText(formattedText, TextView.BufferType.EDITABLE)
            view.isGone = formattedText.isBlank()
        }
    }
}
