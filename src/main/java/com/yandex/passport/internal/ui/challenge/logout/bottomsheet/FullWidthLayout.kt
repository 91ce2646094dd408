/*
 * Makes a view span the full width of the vertical layout and wrap its content height, using
 * params created by that layout builder.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.evraro.visum.layouts.LinearLayoutBuilder

internal class FullWidthLayout(private val verticalLayout: LinearLayoutBuilder) : (View) -> Unit {

    fun applyFullWidthLayout(target: View) {
        val layoutParams = verticalLayout.createLayoutParams(MATCH_PARENT, WRAP_CONTENT)
        // Any params the view already had, including margins, are replaced rather than edited.
        target.layoutParams = layoutParams
    }

    override fun invoke(target: View) {
        applyFullWidthLayout(target)
    }
}
