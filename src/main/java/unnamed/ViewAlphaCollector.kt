/*
 * Collects view ids, each paired with alpha 1, and returns them as parallel arrays in insertion
 * order.
 */
package unnamed

import android.view.View

class ViewAlphaCollector() {
    private val entries = ArrayList<Pair<Int, Float>>()

    fun getViewIds(): IntArray {
        return entries.map { it.first }.toIntArray()
    }

    fun getAlphas(): FloatArray {
        return entries.map { it.second }.toFloatArray()
    }

    /**
     * Member extension, callable only with a collector in scope.
     */
    fun View.addView(): Boolean {
        return entries.add(id to 1f)
    }
}
