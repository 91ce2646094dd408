// Stand-in for androidx.core:core's WindowInsetsCompat (an AAR, not on the class path): the called members,
// over the platform WindowInsets as the library does on API 30+.
package androidx.core.view

import android.view.View
import android.view.WindowInsets
import androidx.core.graphics.Insets

class WindowInsetsCompat private constructor(private val insets: WindowInsets?) {

    fun getInsets(typeMask: Int): Insets =
        insets?.let { Insets.toCompatInsets(it.getInsets(typeMask)) } ?: Insets.NONE

    fun getSystemWindowInsetLeft(): Int = insets?.systemWindowInsetLeft ?: 0

    fun getSystemWindowInsetTop(): Int = insets?.systemWindowInsetTop ?: 0

    fun getSystemWindowInsetRight(): Int = insets?.systemWindowInsetRight ?: 0

    fun getSystemWindowInsetBottom(): Int = insets?.systemWindowInsetBottom ?: 0

    fun toWindowInsets(): WindowInsets? = insets

    object Type {
        @JvmStatic
        fun statusBars(): Int = WindowInsets.Type.statusBars()

        @JvmStatic
        fun navigationBars(): Int = WindowInsets.Type.navigationBars()

        @JvmStatic
        fun systemBars(): Int = WindowInsets.Type.systemBars()

        @JvmStatic
        fun ime(): Int = WindowInsets.Type.ime()

        @JvmStatic
        fun displayCutout(): Int = WindowInsets.Type.displayCutout()
    }

    companion object {
        /** Insets with nothing left to apply. */
        @JvmField
        val CONSUMED: WindowInsetsCompat = WindowInsetsCompat(WindowInsets.CONSUMED)

        @JvmStatic
        @JvmOverloads
        fun toWindowInsetsCompat(insets: WindowInsets, view: View? = null): WindowInsetsCompat = WindowInsetsCompat(insets)
    }
}
