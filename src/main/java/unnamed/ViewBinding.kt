package unnamed

import android.view.View

/**
 * A piece of UI and its root view.
 */
interface ViewBinding<V : View> {
    val root: V
}
