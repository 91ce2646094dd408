/*
 * Brick whose view is the root of the binding that a subclass supplies.
 */
package unnamed

import android.view.View
import com.yandex.bricks.Brick

abstract class BindingBrick<U : RootViewProvider<out View>> : Brick() {

    protected abstract val binding: U

    override fun createView(): View = binding.root

}
