package unnamed

import android.view.View
import android.widget.TextView

object TextViews {
    /**
     * Shows the text, or hides the view when there is none.
     */
    fun bindText(view: TextView, text: CharSequence?) {
        view.text = text
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
