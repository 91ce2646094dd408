package unnamed

import android.widget.TextView
import com.yandex.messaging.extension.getDrawableCompat

/** A text view's start icon [icon] tinted with the theme's colour [tintColorAttr] (a bottom sheet menu's action). */
fun TextViewIcons.setTintedIcon(view: TextView, icon: Int, tintColorAttr: Int) {
    val drawable = view.context.getDrawableCompat(icon)?.mutate()
    drawable?.setTint(ContextColorHelper.resolveColor(view.context, tintColorAttr))
    view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
}
