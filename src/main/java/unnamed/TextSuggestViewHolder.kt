package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.internal.view.chat.input.textsuggest.TextSuggestViewReporter

/**
 * One suggestion of TextSuggestAdapter: shows its text; a tap reports the selection, sends the text
 * as the user's message and empties the input field.
 */
class TextSuggestViewHolder(
    view: View,
    private val sendMessageFacade: MessageComposerListener,
    private val inputTextController: InputTextController,
    private val textSuggestViewReporter: TextSuggestViewReporter,
) : RecyclerView.ViewHolder(view) {

    fun bind(item: TextSuggestResult.Suggestion) {
        (itemView as TextView).text = item.string
        itemView.setOnClickListener {
            textSuggestViewReporter.onSuggestSelected(bindingAdapterPosition, item)
            sendMessageFacade.sendText(item.string, false, null)
            inputTextController.insertCommand("")
        }
    }
}
