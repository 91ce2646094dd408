package unnamed

import android.view.View

/**
 * A look (text size, colours, font, drawables) applied to a view of one kind.
 */
interface ViewStyle<V : View> {
    fun applyStyle(view: V)
}
