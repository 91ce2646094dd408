// Stand-in for androidx.core:core's ImageViewCompat (an AAR, not on the class path): the called member.
package androidx.core.widget

import android.content.res.ColorStateList
import android.widget.ImageView

object ImageViewCompat {
    @JvmStatic
    fun setImageTintList(view: ImageView, tintList: ColorStateList?) {
        view.imageTintList = tintList
    }
}
