// Stand-in for androidx.core:core's TextViewCompat (an AAR, not on the class path): the called member.
package androidx.core.widget

import android.content.res.ColorStateList
import android.widget.TextView

object TextViewCompat {
    @JvmStatic
    fun setCompoundDrawableTintList(textView: TextView, tint: ColorStateList?) {
        textView.compoundDrawableTintList = tint
    }
}
