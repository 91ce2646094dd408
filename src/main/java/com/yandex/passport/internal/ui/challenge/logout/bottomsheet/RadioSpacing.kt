/*
 * Adds a 2 dp bottom margin under a radio button, keeping its current params when they are
 * MarginLayoutParams.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewGroup.MarginLayoutParams
import unnamed.DisplayUtils.displayMetrics

internal object RadioSpacing : (View) -> Unit {

    fun applyRadioSpacing(radioButton: View) {
        val existingParams = radioButton.layoutParams
        // Null or non-margin params fall back to full width by wrap content, so such a view also
        // loses its old size; existing margin params keep their width and height.
        val radioParams = existingParams as? MarginLayoutParams ?: MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT)
        // At density 1.5 this gives 3 px.
        radioParams.bottomMargin = (2 * displayMetrics.density).toInt()
        radioButton.layoutParams = radioParams
    }

    override fun invoke(radioButton: View) {
        applyRadioSpacing(radioButton)
    }
}
