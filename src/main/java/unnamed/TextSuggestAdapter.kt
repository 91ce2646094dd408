/*
 * RecyclerView adapter over the suggestion list inside a TextSuggestResult. setSuggestions swaps
 * the whole result and refreshes every row. Each created holder receives the same message composer
 * listener, input controller and reporter, and binding passes the holder the model at its
 * position.
 */
package unnamed

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yango.driver.beta.R
import com.yandex.messaging.internal.view.chat.input.textsuggest.TextSuggestViewReporter

class TextSuggestAdapter(
    private val sendMessageFacade: MessageComposerListener,
    private val inputTextController: InputTextController,
    private val textSuggestViewReporter: TextSuggestViewReporter
) : RecyclerView.Adapter<TextSuggestViewHolder>() {
    private var suggestions: TextSuggestResult? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setSuggestions(value: TextSuggestResult?) {
        // Null clears the list: getItemCount then returns 0, so no rows are bound.
        suggestions = value
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TextSuggestViewHolder, position: Int) {
        suggestions?.suggestions?.get(position)?.let { textSuggestShortcutModel ->
            holder.bind(
                textSuggestShortcutModel
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextSuggestViewHolder {
        // attachToRoot is false because RecyclerView adds the view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.msg_vh_text_suggest_item, parent, false)
        return TextSuggestViewHolder(
            view,
            sendMessageFacade,
            inputTextController,
            textSuggestViewReporter
        )
    }

    override fun getItemCount(): Int = suggestions?.suggestions?.size ?: 0
}
