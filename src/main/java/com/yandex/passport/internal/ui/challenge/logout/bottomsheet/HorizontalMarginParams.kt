/*
 * Sets 24 dp margins on both horizontal sides of LinearLayout params; as a function object it
 * matches the marginHorizontal parameters of the layout helpers here.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import android.widget.LinearLayout
import unnamed.DisplayUtils.displayMetrics
import unnamed.setHorizontalMargins

internal object HorizontalMarginParams : (LinearLayout.LayoutParams) -> Unit {

    fun applyHorizontalMargin(layoutParams: LinearLayout.LayoutParams) {
        // At density 2.0 each side gets 48 px.
        layoutParams.setHorizontalMargins((24 * displayMetrics.density).toInt())
    }

    override fun invoke(layoutParams: LinearLayout.LayoutParams) {
        applyHorizontalMargin(layoutParams)
    }
}
