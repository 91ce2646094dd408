package unnamed

import android.view.View

/** Names the view for accessibility services with the string [nameRes]. */
fun View.setAccessibilityName(nameRes: Int) {
    contentDescription = context.getString(nameRes)
}
