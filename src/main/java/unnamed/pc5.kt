package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list row made of a [ViewBinding] ui: the row's view is the ui's root, and binding an item
 * hands it to the ui's doBind.
 */
abstract class pc5<UI : ViewBinding<out View>, D>(private val ui: UI) : RecyclerView.ViewHolder(ui.root) {

    abstract fun UI.doBind(data: D)

    fun g(data: D) {
        ui.doBind(data)
    }

    fun t0(): UI = ui
}
