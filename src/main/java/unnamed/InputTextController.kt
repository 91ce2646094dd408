package unnamed

import android.text.TextWatcher
import android.widget.EditText

/** The chat input's text field: TextSuggestInput follows what is typed in it. */
class InputTextController(private val input: EditText) {

    fun addTextWatcher(watcher: TextWatcher) {
        input.addTextChangedListener(watcher)
    }
}
