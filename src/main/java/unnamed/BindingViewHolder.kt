package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Abstract ViewHolder with a [ViewBinding] as its [ui].
 *
 * @param U Type of the UI whose root view is this item's view.
 * @param D Type of data that will be bound to this item.
 */
abstract class BindingViewHolder<U : ViewBinding<out View>, D>(val ui: U) : RecyclerView.ViewHolder(ui.root) {
    /**
     * Runs onBind with ui as its receiver, so subclasses reach views directly.
     */
    fun bind(data: D) {
        ui.onBind(data)
    }

    /**
     * Sets up this item's UI with [data].
     */
    abstract fun U.onBind(data: D)
}
