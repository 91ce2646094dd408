/*
 * Sizes a button in a LinearLayout to the full parent width and a fixed 56 dp height, converted to
 * pixels, with horizontal margins from the injected function.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import unnamed.DisplayUtils.displayMetrics

internal class ButtonSizeParams(private val marginHorizontal: (LinearLayout.LayoutParams) -> Unit) : (LinearLayout.LayoutParams) -> Unit {

    fun applyButtonSize(layoutParams: LinearLayout.LayoutParams) {
        layoutParams.apply {
            width = MATCH_PARENT
            // At density 2.0 this is 112 px; toInt drops any fraction.
            height = (56 * displayMetrics.density).toInt()
            marginHorizontal(this)
        }
    }

    override fun invoke(layoutParams: LinearLayout.LayoutParams) {
        applyButtonSize(layoutParams)
    }
}
