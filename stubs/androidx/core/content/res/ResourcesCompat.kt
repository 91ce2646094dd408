// Stand-in for androidx.core:core's ResourcesCompat (an AAR, not on the class path): the called
// members, as the library does them on API 26+.
package androidx.core.content.res

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable

object ResourcesCompat {
    @JvmStatic
    fun getFont(context: Context, id: Int): Typeface? = context.resources.getFont(id)

    @JvmStatic
    fun getDrawable(res: Resources, id: Int, theme: Resources.Theme?): Drawable? = res.getDrawable(id, theme)
}
