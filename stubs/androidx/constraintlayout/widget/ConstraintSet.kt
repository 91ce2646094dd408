// Stand-in for androidx.constraintlayout's ConstraintSet (an AAR, not served): its constants.
package androidx.constraintlayout.widget

import android.view.View

open class ConstraintSet {
    companion object {
        const val PARENT_ID = 0
        const val MATCH_CONSTRAINT = 0
        const val WRAP_CONTENT = -2
        const val VISIBLE = View.VISIBLE
        const val INVISIBLE = View.INVISIBLE
        const val GONE = View.GONE
    }
}
