// Stand-in for androidx.constraintlayout's ConstraintSet (an AAR, served, not yet in the build): its constants, and
// connections kept per view (the ConstraintLayout stand-in does not solve them; applyTo changes nothing).
package androidx.constraintlayout.widget

import android.view.View

open class ConstraintSet {
    private val connections = HashMap<Pair<Int, Int>, Triple<Int, Int, Int>>()

    fun clone(layout: ConstraintLayout) {}

    @JvmOverloads
    fun connect(startID: Int, startSide: Int, endID: Int, endSide: Int, margin: Int = 0) {
        connections[startID to startSide] = Triple(endID, endSide, margin)
    }

    fun applyTo(layout: ConstraintLayout) {}

    companion object {
        const val PARENT_ID = 0
        const val MATCH_CONSTRAINT = 0
        const val WRAP_CONTENT = -2
        const val VISIBLE = View.VISIBLE
        const val INVISIBLE = View.INVISIBLE
        const val GONE = View.GONE
    }
}
