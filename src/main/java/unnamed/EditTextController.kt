/*
 * Gives implementers keyboard and focus helpers built on the single EditText they supply.
 */
package unnamed

import android.widget.EditText

interface EditTextController {

    fun getEditText(): EditText

    fun hideKeyboard() = getEditText().hideKeyboard()

    fun focusInput() {
        getEditText().run {
            requestFocus()
            // A selection at length() puts the cursor after the last character.
            setSelection(length())
        }
    }

    fun clearInputFocus() = getEditText().clearFocus()

    fun showKeyboard() = getEditText().showKeyboard()

}
