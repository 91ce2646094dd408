/*
 * Lays out a text view so that it wraps its content and is centred horizontally in the vertical
 * layout, with horizontal margins from the supplied function.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import com.evraro.visum.layouts.LinearLayoutBuilder

internal class TextLayout(
    private val verticalLayout: LinearLayoutBuilder,
    private val marginHorizontal: (LinearLayout.LayoutParams) -> Unit
) : (TextView) -> Unit {

    fun applyTextLayout(target: TextView) {
        val textParams = verticalLayout.createLayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        textParams.apply {
            this.width = WRAP_CONTENT
            this.height = WRAP_CONTENT
            // This is layout gravity: it positions the view within its LinearLayout parent, not
            // the text inside the view. It has a visible effect only while the view is narrower
            // than the space between its margins.
            this.gravity = Gravity.CENTER_HORIZONTAL
            marginHorizontal(this)
        }
        // Any params the view already had are replaced by these.
        target.layoutParams = textParams
    }

    override fun invoke(target: TextView) {
        applyTextLayout(target)
    }
}
