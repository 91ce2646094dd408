// Stand-in for androidx.appcompat's AppCompatResources (an AAR, served, not yet in the build): the called
// members, resolved against the context's theme as the platform does on API 23+.
package androidx.appcompat.content.res

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable

object AppCompatResources {
    @JvmStatic
    fun getColorStateList(context: Context, resId: Int): ColorStateList = context.getColorStateList(resId)

    @JvmStatic
    fun getDrawable(context: Context, resId: Int): Drawable? = context.getDrawable(resId)
}
