package unnamed

import android.app.Activity
import android.view.View
import com.yandex.bricks.Brick

/**
 * The in-chat search toolbar: shown while a search runs (the chat screen's [SearchController]).
 * The chat screen puts it in its slot; what it shows has no source in the tree, so its view is an
 * empty one, hidden while no search runs.
 */
class SearchToolbarBrick(private val activity: Activity) : Brick(), SearchController {
    private var active = false

    override fun createView(): View = View(activity).apply { visibility = if (active) View.VISIBLE else View.GONE }

    override fun isActive(): Boolean = active

    override fun start() = show(true)

    override fun stop() = show(false)

    private fun show(active: Boolean) {
        this.active = active
        view.visibility = if (active) View.VISIBLE else View.GONE
    }
}
