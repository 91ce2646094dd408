package unnamed

import android.view.View

/**
 * A piece of UI and its root view (a RootViewProvider, so bricks can bind it).
 */
interface ViewBinding<V : View> : RootViewProvider<V> {
    override val root: V
}
