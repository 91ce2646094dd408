package unnamed

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import com.yandex.bricks.Brick
import com.yandex.dsl.views.setBackgroundColorAttr
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.input.InputDispatcher
import com.yandex.messaging.internal.ChatSearchObservable
import com.yango.driver.beta.R

/**
 * The in-chat search toolbar: shown while a search runs (the chat screen's [SearchController]), over the chat's
 * toolbar, with a text field (messaging_chatSearchInput). While it runs the input is in search navigation and Back
 * stops it. Each text typed asks [searchObservable] for the chat's messages holding it; the newest one found is
 * scrolled to, and a text found nowhere moves nothing.
 */
class SearchToolbarBrick(
    private val activity: Activity,
    private val chatRequest: ChatRequest,
    private val inputDispatcher: LazyProvider<InputDispatcher>,
    private val searchObservable: ChatSearchObservable,
    private val scroller: LazyProvider<TimelinePositionScroller>,
) : Brick(), SearchController {
    private var active = false
    private var search: Subscription? = null
    private val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() = stop()
    }

    private val listener = object : ChatSearchObservable.SearchListener {
        // The results come on the messenger's logic thread.
        override fun onResults(timestamps: LongArray) {
            val newest = timestamps.maxOrNull() ?: return
            activity.runOnUiThread { scroller.get().scrollTo(newest) }
        }
    }

    override fun createView(): View = EditText(activity).apply {
        id = R.id.messaging_chatSearchInput
        setHint(R.string.messaging_chatSearchHint)
        isSingleLine = true
        setBackgroundColorAttr(AttrResources.backgroundColor)
        visibility = if (active) View.VISIBLE else View.GONE
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable) = onQuery(s.toString())
        })
    }

    override fun onStart() = (activity as ComponentActivity).onBackPressedDispatcher.addCallback(backCallback)

    override fun onStop() = backCallback.remove()

    override fun isActive(): Boolean = active

    override fun start() {
        show(true)
        inputDispatcher.get().startSearch()
    }

    override fun stop() {
        show(false)
        search?.close()
        inputDispatcher.get().stopSearch()
    }

    private fun onQuery(query: String) {
        search?.close()
        search = if (query.isBlank()) null else searchObservable.requestSearch(chatRequest, listener, query)
    }

    private fun show(active: Boolean) {
        this.active = active
        backCallback.isEnabled = active
        view.visibility = if (active) View.VISIBLE else View.GONE
    }
}
