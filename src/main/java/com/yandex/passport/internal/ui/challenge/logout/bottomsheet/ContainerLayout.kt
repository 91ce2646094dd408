/*
 * Gives a container full width, content height, an 8 dp top margin and horizontal margins from the
 * supplied function. It then enlarges the container's touch area by 14 dp above and below through
 * a TouchDelegate installed on the parent. The delegate is set in a posted task, so the hit
 * rectangle is read after this call has returned rather than during it.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import com.evraro.visum.layouts.LinearLayoutBuilder
import unnamed.DisplayUtils.displayMetrics

internal class ContainerLayout(
    private val parent: LinearLayoutBuilder,
    private val marginHorizontal: (LinearLayout.LayoutParams) -> Unit
) : (ViewGroup) -> Unit {

    override fun invoke(container: ViewGroup) {
        configureContainer(container)
    }

    fun configureContainer(container: ViewGroup) {
        // Weight 0 means the container takes no share of any leftover space in its parent.
        val containerParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, 0f).apply {
            // -1 leaves the gravity unset
            gravity = -1
            width = MATCH_PARENT
            height = WRAP_CONTENT
            marginHorizontal(this)
            topMargin = (8 * displayMetrics.density).toInt()
        }
        container.layoutParams = containerParams

        // Deferred with post because getHitRect reads the bounds from the last layout, and before
        // any layout they are all zero.
        parent.post { expandTouchArea(container) }
    }

    private fun expandTouchArea(container: ViewGroup) {
        val clickableArea = Rect()
        container.getHitRect(clickableArea)
        // At density 3.0 each side grows by 42 px, so a 48 px tall hit rectangle becomes 132 px.
        clickableArea.top -= (14f * displayMetrics.density).toInt()
        clickableArea.bottom += (14f * displayMetrics.density).toInt()
        // Replaces any delegate already set on the parent, and a TouchDelegate serves one view, so
        // only this container gets the enlarged area.
        parent.touchDelegate = TouchDelegate(clickableArea, container)
    }
}
