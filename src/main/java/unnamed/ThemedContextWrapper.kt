package unnamed

import android.content.Context
import android.view.ContextThemeWrapper

/** A context that inflates and styles views with the given theme over its base's. */
class ThemedContextWrapper(base: Context, themeRes: Int) : ContextThemeWrapper(base, themeRes)
