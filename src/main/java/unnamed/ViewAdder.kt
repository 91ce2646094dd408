package unnamed

import android.view.View

/** A layout scope that takes the views built in it as its children (a UI's parent builder). */
interface ViewAdder {
    fun add(view: View)
}
