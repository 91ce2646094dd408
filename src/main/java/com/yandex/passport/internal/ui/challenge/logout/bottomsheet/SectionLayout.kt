/*
 * Lays out a nested LinearLayout section at full width and content height, with horizontal margins
 * from the supplied function and a 24 dp bottom margin separating it from what follows.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import com.evraro.visum.layouts.LinearLayoutBuilder
import unnamed.DisplayUtils.displayMetrics

internal class SectionLayout(
    private val verticalLayout: LinearLayoutBuilder,
    private val marginHorizontal: (LinearLayout.LayoutParams) -> Unit
) : (LinearLayout) -> Unit {

    fun applySectionLayout(target: LinearLayout) {
        // The WRAP_CONTENT width passed here is overwritten just below; only the params object
        // from the builder is needed.
        val layoutParams = verticalLayout.createLayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        layoutParams.apply {
            width = MATCH_PARENT
            height = WRAP_CONTENT
            marginHorizontal(this)
            // Set after marginHorizontal, so even a margin function that writes bottomMargin
            // cannot change this 24 dp gap.
            bottomMargin = (24 * displayMetrics.density).toInt()
        }
        target.layoutParams = layoutParams
    }

    override fun invoke(target: LinearLayout) {
        applySectionLayout(target)
    }
}
