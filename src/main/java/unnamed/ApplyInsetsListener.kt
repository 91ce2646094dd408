package unnamed

import android.view.View
import androidx.core.view.WindowInsetsCompat

/**
 * Applies dispatched window insets to a view, given the paddings and margins the view had first.
 */
fun interface ApplyInsetsListener {
    fun onApplyInsets(view: View, insets: WindowInsetsCompat, initialState: ViewInsetsState)
}
