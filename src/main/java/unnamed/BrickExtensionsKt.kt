/*
 * Wraps a view as a brick, or makes a brick from a layout whose only view is a hidden placeholder.
 */
package unnamed

import android.content.Context
import android.view.View
import com.yandex.bricks.Brick
import com.evraro.visum.ui.LayoutUi

fun View.viewToBrick(): Brick {
    return ViewBrick(this)
}

fun Context.contextToBrick(): Brick {
    val layout = object : LayoutUi<View>(this) {
        override fun ContextOwner.createView(): View {
            return PlaceholderView(ctx).apply { visibility = View.GONE }
        }
    }
    return LayoutUiBrick(layout)
}
