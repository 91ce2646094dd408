/*
 * Turns a view into a fixed-height spacer in the vertical layout, 32 dp tall and full width, with
 * no margins set.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.evraro.visum.layouts.LinearLayoutBuilder
import unnamed.DisplayUtils.displayMetrics

internal class SpacerLayout(private val verticalLayout: LinearLayoutBuilder) : (View) -> Unit {

    fun applySpacerLayout(target: View) {
        val spacerParams = verticalLayout.createLayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        spacerParams.apply {
            width = MATCH_PARENT
            // A fixed height rather than wrap content, so the spacer keeps its 32 dp (64 px at
            // density 2.0) even when the view has no content.
            height = (32 * displayMetrics.density).toInt()
        }
        target.layoutParams = spacerParams
    }

    override fun invoke(target: View) {
        applySpacerLayout(target)
    }
}
