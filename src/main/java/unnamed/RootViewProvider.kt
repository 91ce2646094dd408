package unnamed

import android.view.View

/** A UI holder that owns one root view (the bricks' bindings and toolbar UIs). */
interface RootViewProvider<out V : View> {
    val root: V
}
