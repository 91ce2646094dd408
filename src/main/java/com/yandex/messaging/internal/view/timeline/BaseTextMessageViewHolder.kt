/*
 * Binds text messages in the timeline, handing text layout and extra drawing to a TextRenderer
 * that is created on every bind and dropped on unbind. bind builds the renderer over
 * messageTextView, lets the translation helper attach to it, binds the message data and shows
 * bubble progress while the renderer reports hidden text. The render, cancel, release and
 * interaction hooks forward to the current renderer and do nothing while none exists. For
 * forwarded messages, a coroutine watches the source chat and passes its favorite flag to
 * whichever renderer is current.
 */
package com.yandex.messaging.internal.view.timeline

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import kotlinx.coroutines.launch
import unnamed.ChatCursor
import unnamed.ChatRequests
import unnamed.ExperimentFlags
import unnamed.MessageRenderer
import com.yango.driver.beta.R
import unnamed.SizeResolver
import unnamed.TextRenderer
import unnamed.TimelineBubbleDrawables

internal abstract class BaseTextMessageViewHolder(
    isOwn: Boolean,
    itemView: View,
    private val dependencies: TimelineDependencies
) : BaseMessageViewHolder(isOwn, itemView, dependencies), MessageRenderer {

    private val messageStyle = dependencies.sizeCalculator
    private val messageTextView: AppCompatTextView = itemView.findViewById<AppCompatTextView>(R.id.message_text)!!
    private var textRenderer: TextRenderer? = null
    private var maxTextWidth: Int = 0

    override fun getBubbleDrawable(
        bubbles: TimelineBubbleDrawables,
        isFirst: Boolean,
        isLast: Boolean
    ): Drawable? {
        // No bubble is drawn while the renderer hides the text; bind shows the progress indicator
        // in that same state.
        return if (textRenderer?.isTextHidden() == true) {
            null
        } else {
            bubbles.getDrawable(
                isFirst,
                isLast,
                isOwn,
                isStarred(),
                translationHelper?.isTranslated() == true
            )
        }
    }

    override val topOffset: Int
        get() = maxTextWidth

    override fun hasCustomBackground() = true

    override fun drawBubble(
        c: Canvas,
        bubbles: TimelineBubbleDrawables,
        isFirst: Boolean,
        isLast: Boolean
    ) {
        super.drawBubble(c, bubbles, isFirst, isLast)
        // The renderer draws after the base bubble, so its output lands on top of it.
        if (ExperimentFlags.isTextRendererEnabled(dependencies.experimentConfig)) {
            textRenderer?.draw(c, backgroundHolder)
        }
    }

    override val isHighlighted: Boolean
        get() = menuManager.isMenuVisible()

    override fun getContentView(): View {
        return messageTextView
    }

    override fun renderMessageData() {
        textRenderer?.bind(messageData, bubbleHelper.padding)
    }

    override fun cancelRendering() {
        textRenderer?.cancel()
    }

    override fun releaseRendering() {
        textRenderer?.refresh()
    }

    override fun setInteractionEnabled(enabled: Boolean) {
        super.setInteractionEnabled(enabled)
        textRenderer?.setEnabled(isEnabled())
    }

    override fun unbind() {
        super.unbind()
        textRenderer?.release()
        // Once null, late calls such as the forwarded-chat observer's setStarred reach no
        // renderer.
        textRenderer = null
        menuManager.reset()
    }

    override fun getRootView() = itemView

    // The text row's forwarded header sits in the bubble above the text: no margin to adjust.
    override fun headerTopMarginDp(): Int = 0

    override fun getMarginTargetView(): View = messageTextView

    override fun onStarredChanged(isStarred: Boolean) = bindStarredState(isStarred)

    override fun getMessageStyle(): SizeResolver {
        return messageStyle
    }

    override fun bindStarredState(starred: Boolean) {
        messageTextView.contentDescription = appendStarredDescription(messageTextView.getText()?.toString(), starred)
    }

    override fun getViewsRefresher(): MessageViewsRefresher {
        return chatContext.messageViewsRefresher
    }

    override fun bind(cursor: ChatCursor, state: BindState) {
        super.bind(cursor, state)
        // Stops the previous binding's renderer work before a new renderer replaces it.
        cancelRendering()
        val messageData = cursor.messageData
        val innerPadding = bubbleHelper.padding
        // refreshBinding is handed to the renderer as its way to request a rebind of this holder.
        textRenderer = TextRenderer(
            messageTextView,
            ::refreshBinding,
            spannableObservable,
            chatContext.chatId,
            dependencies.textFormatterFactoryImpl.create(),
            dependencies.spanFormatter,
            dependencies.experimentConfig
        ).also {
            translationHelper?.bindRenderer(cursor, it, chatContext)
            it.bind(messageData, innerPadding)
            if (it.isTextHidden()) {
                bubbleHelper.showProgress()
            } else {
                bubbleHelper.hideProgress()
            }
        }
        // Only forwarded messages observe their source chat; each emission reads textRenderer
        // afresh, so it reaches the renderer current at that time.
        forwardChatId()?.let { forwardChatId ->
            scope.launch {
                chatContext.chatSource.observe(ChatRequests.createExistingChat(forwardChatId))
                    .collect {
                        textRenderer?.setStarred(it.isFavorite)
                    }
            }
        }
        menuManager.bind(messageFlags, cursor, chatContext.isThread)
        // Reads messageTextView's current text, so it runs after the renderer has been bound to the view.
        bindStarredState(cursor.isStarred)
    }
}
