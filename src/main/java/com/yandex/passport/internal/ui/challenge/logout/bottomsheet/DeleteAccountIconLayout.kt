/*
 * Gives the delete-account icon wrap-content size, a 4 dp end margin and a 1 dp top margin,
 * reusing its existing margin params when it has them.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import unnamed.DisplayUtils.displayMetrics
import unnamed.setEndMargin

internal object DeleteAccountIconLayout : (ImageView) -> Unit {

    fun adjustIconLayout(imageView: ImageView) {
        val existingParams = imageView.layoutParams
        // Existing MarginLayoutParams are kept so their other margins survive; null or any other
        // params type is replaced with fresh wrap-content params.
        val iconParams = if (existingParams is MarginLayoutParams) existingParams else MarginLayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        iconParams.width = WRAP_CONTENT
        iconParams.height = WRAP_CONTENT
        iconParams.setEndMargin((4 * displayMetrics.density).toInt())
        // At density 0.75, toInt truncates the 1 dp top margin to 0 px.
        iconParams.topMargin = (1 * displayMetrics.density).toInt()
        imageView.layoutParams = iconParams
    }

    override fun invoke(imageView: ImageView) {
        adjustIconLayout(imageView)
    }
}
