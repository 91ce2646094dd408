// Stand-in for androidx.core:core's OnApplyWindowInsetsListener (an AAR, not on the class path).
package androidx.core.view

import android.view.View

fun interface OnApplyWindowInsetsListener {
    fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat?
}
