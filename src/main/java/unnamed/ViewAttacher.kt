package unnamed

import android.view.View

/**
 * A builder scope that is told of each view made in it.
 */
interface ViewAttacher {
    fun attach(view: View)
}
