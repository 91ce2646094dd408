// Stand-in for androidx.core:core's ResourcesCompat (an AAR, not on the class path): the called
// members, as the library does them on API 26+.
package androidx.core.content.res

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper

object ResourcesCompat {
    @JvmStatic
    fun getFont(context: Context, id: Int): Typeface? = context.resources.getFont(id)

    /** Loads the font and reports it (or failure reason -3, a load error) on the handler, the main thread if null. */
    @JvmStatic
    fun getFont(context: Context, id: Int, fontCallback: FontCallback, handler: Handler?) {
        val typeface = try { getFont(context, id) } catch (e: Resources.NotFoundException) { null }
        (handler ?: Handler(Looper.getMainLooper())).post {
            if (typeface != null) fontCallback.onFontRetrieved(typeface) else fontCallback.onFontRetrievalFailed(-3)
        }
    }

    abstract class FontCallback {
        abstract fun onFontRetrieved(typeface: Typeface)

        abstract fun onFontRetrievalFailed(reason: Int)
    }

    @JvmStatic
    fun getDrawable(res: Resources, id: Int, theme: Resources.Theme?): Drawable? = res.getDrawable(id, theme)
}
