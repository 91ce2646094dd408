package unnamed

import android.content.Context

/**
 * Theme 0 is not a valid resource id, so the context is returned unwrapped.
 */
fun Context.wrapWithTheme(theme: Int): Context = when {
    theme != 0 -> ThemedContext(this, theme)
    else -> this
}
