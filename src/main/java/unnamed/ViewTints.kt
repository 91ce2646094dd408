package unnamed

import android.content.res.ColorStateList
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes

/** Puts an icon before a button's text, tinted with the text's colour or a theme colour. */
object ViewTints {
    /** The icon tinted like the button's text. */
    fun setTint(view: TextView, @DrawableRes icon: Int) {
        setIcon(view, icon, view.textColors)
    }

    /** The icon tinted with the theme's [tintAttr] colour. */
    fun setDrawable(view: TextView, @DrawableRes icon: Int, @AttrRes tintAttr: Int) {
        val typed = view.context.obtainStyledAttributes(intArrayOf(tintAttr))
        val tint = typed.getColorStateList(0)
        typed.recycle()
        setIcon(view, icon, tint)
    }

    private fun setIcon(view: TextView, icon: Int, tint: ColorStateList?) {
        val drawable = view.context.getDrawable(icon)?.mutate()
        if (drawable != null && tint != null) drawable.setTintList(tint)
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
    }
}
