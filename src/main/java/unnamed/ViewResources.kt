package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

val Context.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(this)

/**
 * Resolves the theme attribute into this value and gives the resource it points at (0 when the theme lacks it).
 */
fun TypedValue.resId(context: Context, attr: Int): Int =
    if (context.theme.resolveAttribute(attr, this, true)) resourceId else 0

fun Context.getDrawableFromAttribute(resId: Int): Drawable? = if (resId != 0) getDrawable(resId) else null

/**
 * Shows the text, or hides the view when there is none.
 */
fun TextView.setTextOrGone(text: CharSequence?) {
    this.text = text
    visibility = if (text == null) View.GONE else View.VISIBLE
}
