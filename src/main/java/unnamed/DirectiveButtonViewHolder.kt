/*
 * Shows a directive button's title in a RecyclerView row and, on tap, passes the button's
 * directives to DirectiveHandler. The chat request and ChatMessageSender come from
 * bindChatRequest, kept separate from bindButton, and a tap does nothing until both exist. Because
 * the holder is reused, each bind overwrites the previous row's values.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.net.entities.directives.Button

internal class DirectiveButtonViewHolder(
    itemView: View,
    private val directiveHandler: DirectiveHandler,
) : RecyclerView.ViewHolder(itemView) {
    private val titleView = itemView.requireViewById<TextView>(MessengerViewIds.buttonTitle)
    private var button: Button? = null
    private var chatRequest: ChatRequest? = null
    private var pendingTimelineController: ChatMessageSender? = null


    init {
        titleView.setOnClickListener {
            onButtonClicked(it)
        }
    }

    private fun onButtonClicked(v: View) {
        dispatchDirectives()
    }

    private fun dispatchDirectives() {
        // Taps before bindChatRequest are ignored, so no handler call gets null context.
        if (chatRequest == null || pendingTimelineController == null) {
            return
        }
        // A button with no bound value or null directives does nothing; the non-null assertions
        // rely on the check above.
        button?.directives?.let { directiveHandler.handle(chatRequest!!, pendingTimelineController!!, it) }
    }

    fun bindButton(button: Button) {
        this.button = button
        titleView.text = button.title
    }

    fun bindChatRequest(chatRequest: ChatRequest, pendingTimelineController: ChatMessageSender) {
        this.chatRequest = chatRequest
        this.pendingTimelineController = pendingTimelineController
    }
}
