// Stand-in for androidx.core:core's DrawableCompat (an AAR, not on the class path): the called
// members, as the library does on API 23+ (the drawable itself, the platform tint).
package androidx.core.graphics.drawable

import android.graphics.drawable.Drawable

object DrawableCompat {
    @JvmStatic
    fun wrap(drawable: Drawable): Drawable = drawable

    @JvmStatic
    fun setTint(drawable: Drawable, tint: Int) = drawable.setTint(tint)

    @JvmStatic
    fun setLayoutDirection(drawable: Drawable, layoutDirection: Int): Boolean = drawable.setLayoutDirection(layoutDirection)
}
