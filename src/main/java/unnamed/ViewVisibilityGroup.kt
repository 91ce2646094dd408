/*
 * Hides and restores a fixed set of views together while remembering each view's own visibility,
 * so show brings back the last requested value rather than VISIBLE.
 */
package unnamed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

internal class ViewVisibilityGroup(
    private val container: ConstraintLayout, vararg views: View
) {
    private val originalVisibilities =
        views.associate { it to it.visibility }.toMutableMap()

    private var shown = true
    /**
     * While the group is hidden, every view is GONE whatever its stored value.
     */
    private fun effectiveVisibility(originalVisibility: Int) =
        if (shown) originalVisibility else View.GONE

    private fun applyShown(showWidgets: Boolean) {
        if (shown == showWidgets) {
            return
        }
        shown = showWidgets
        originalVisibilities.forEach { (view, originalVisibility) ->
            view.visibility = effectiveVisibility(originalVisibility)
        }
    }

    fun show() = applyShown(showWidgets = true)
    fun hide() = applyShown(showWidgets = false)

    /**
     * For example, while the group is hidden, setting INVISIBLE stores that value but leaves the
     * view GONE; a later show makes it INVISIBLE.
     */
    fun setViewVisibility(view: View, visibility: Int) {
        val failedRegister = !originalVisibilities.contains(view)
        Assertions.assertTrue(!failedRegister)
        originalVisibilities[view] = visibility
        view.visibility = effectiveVisibility(visibility)
    }
}
