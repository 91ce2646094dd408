package unnamed

import android.widget.TextView

/** Applies the text appearance [styleRes], then the colour the theme attribute [colorAttr] holds. */
fun TextView.setTextStyleWithColor(styleRes: Int, colorAttr: Int) {
    setTextAppearance(styleRes)
    setTextColor(ContextColorHelper.resolveColor(context, colorAttr))
}

/** Applies the text appearance [styleRes]. */
fun TextView.setTextStyle(styleRes: Int) {
    setTextAppearance(styleRes)
}
