package unnamed

import android.view.View

/**
 * The quote panel above the chat input: its view (title, text, close button, picture) and whether
 * it is shown.
 */
class QuotePanelController(val view: View) {

    fun setVisibility(visibility: Int) {
        view.visibility = visibility
    }
}
