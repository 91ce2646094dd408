/*
 * Lays out a text view like the text block layout but with a smaller gap: the supplied button
 * params size it, then an 8 dp bottom margin spaces it from the next view.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import com.evraro.visum.layouts.LinearLayoutBuilder
import unnamed.DisplayUtils.displayMetrics

internal class TextButtonLayout(
    private val verticalLayout: LinearLayoutBuilder,
    private val buttonParams: (LinearLayout.LayoutParams) -> Unit
) : (TextView) -> Unit {

    fun applyTextButtonLayout(target: TextView) {
        val textParams = verticalLayout.createLayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        textParams.apply {
            buttonParams(this)
            // Set after buttonParams so this 8 dp overrides any bottom margin that function
            // writes; at density 3.0 it is 24 px.
            bottomMargin = (8 * displayMetrics.density).toInt()
        }
        target.layoutParams = textParams
    }

    override fun invoke(target: TextView) {
        applyTextButtonLayout(target)
    }
}
