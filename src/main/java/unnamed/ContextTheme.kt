/*
 * Applies a theme overlay to a context, returning the context itself when the theme id is 0.
 */
package unnamed

import android.view.ContextThemeWrapper

import android.content.Context

fun Context.wrapWithTheme(theme: Int): Context = when {
    theme != 0 -> ContextThemeWrapper(this, theme)
    else -> this
}
