package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

val Context.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(this)

fun Context.getDrawableFromAttribute(resId: Int): Drawable? = if (resId != 0) getDrawable(resId) else null

/**
 * Shows the text, or hides the view when there is none.
 */
fun TextView.setTextOrGone(text: CharSequence?) {
    this.text = text
    visibility = if (text == null) View.GONE else View.VISIBLE
}
