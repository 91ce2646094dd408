package unnamed

import android.content.Context

/** The screen's width in pixels, in the current orientation. */
fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
