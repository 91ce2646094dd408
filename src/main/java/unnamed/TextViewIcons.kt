package unnamed

import android.widget.TextView

/** A text view's icon: the drawable [icon] at the start of its text. */
object TextViewIcons {
    fun setIcon(view: TextView, icon: Int) {
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
    }
}
