package unnamed

import android.view.ContextThemeWrapper

import android.content.Context
import android.content.res.Resources
import androidx.annotation.StyleRes

/**
 * Wraps the context in the given theme. ID_NULL returns the same context without wrapping it.
 */
fun Context.withTheme(@StyleRes theme: Int): Context = when (theme) {
    Resources.ID_NULL -> this
    else -> ContextThemeWrapper(this, theme)
}
