/*
 * Lays out a text view in the vertical layout, using the supplied button params for its size and
 * margins and then adding a 24 dp bottom margin beneath the block.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import com.evraro.visum.layouts.LinearLayoutBuilder
import unnamed.DisplayUtils.displayMetrics

internal class TextBlockLayout(
    private val verticalLayout: LinearLayoutBuilder,
    private val buttonParams: (LinearLayout.LayoutParams) -> Unit
) : (TextView) -> Unit {

    fun applyTextBlockLayout(target: TextView) {
        val textParams = verticalLayout.createLayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        textParams.apply {
            buttonParams(this)
            // Applied after buttonParams so it overrides any bottom margin that function sets;
            // with ButtonSizeParams passed in, the view would be full width and 56 dp tall.
            bottomMargin = (24 * displayMetrics.density).toInt()
        }
        target.layoutParams = textParams
    }

    override fun invoke(target: TextView) {
        applyTextBlockLayout(target)
    }
}
