/*
 * Controls a layout shown under the keyboard together with an emoji edit text. setViewStub must
 * come before inflateLayout, which inflates and configures the layout but does not store it;
 * attachContent stores it. toggleKeyboard then either shows the layout or, when it is already
 * visible, brings the keyboard back through the edit text or hides the layout.
 */
package unnamed

import android.content.SharedPreferences
import android.view.ViewStub
import com.yandex.messaging.internal.view.input.UnderKeyboardLinearLayout
import com.yandex.messaging.views.KeyboardAwareEmojiEditText

internal class UnderKeyboardController(private val sharedPreferences: SharedPreferences) {

    private var keyboardLayout: UnderKeyboardLinearLayout? = null
    private var emojiEditText: KeyboardAwareEmojiEditText? = null
    private var viewStub: ViewStub? = null

    private val isLayoutMissing: Boolean
        get() = keyboardLayout == null

    private val isLayoutShown: Boolean
        get() {
            val currentKeyboardLayout = keyboardLayout
            return currentKeyboardLayout != null && currentKeyboardLayout.isShown
        }

    fun attachContent(keyboardLayout: UnderKeyboardLinearLayout) {
        // Only the first layout attached is kept; later calls are ignored while one is held.
        if (!isLayoutMissing) return
        this.keyboardLayout = keyboardLayout
    }

    /**
     * Hides the layout and requests a new layout pass; with no layout attached nothing happens.
     */
    fun relayout() {
        keyboardLayout?.let {
            it.hide()
            keyboardLayout?.requestLayout()
        }
    }

    fun getEmojiEditText() = emojiEditText

    fun toggleKeyboard() {
        // A visible layout yields to the keyboard via the edit text, or is simply hidden when
        // there is no edit text; a hidden or missing layout is shown.
        if (isLayoutShown) {
            val editText = emojiEditText
            if (editText == null) relayout() else editText.showKeyboard()
        } else {
            keyboardLayout?.show()
        }
    }

    fun setEmojiEditText(emojiEditText: KeyboardAwareEmojiEditText?) {
        this.emojiEditText = emojiEditText
    }

    fun setViewStub(viewStub: ViewStub) {
        this.viewStub = viewStub
    }

    fun inflateLayout(visibilityListener: UnderKeyboardLinearLayout.Listener): UnderKeyboardLinearLayout {
        // Throws if setViewStub was never called, and the stub's inflated view must be an
        // UnderKeyboardLinearLayout.
        val layout = viewStub!!.inflate() as UnderKeyboardLinearLayout
        layout.setSharedPreferences(sharedPreferences)
        // Back clicks hide the layout and return true, marking the event handled.
        layout.setOnBackClickListener {
            relayout()
            true
        }
        layout.setVisibilityListener(visibilityListener)
        return layout
    }
}
