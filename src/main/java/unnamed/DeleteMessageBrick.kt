package unnamed

import android.app.Activity
import android.view.View
import com.yandex.bricks.Brick

/**
 * The progress shown while messages are being deleted.
 * The chat screen puts it in its slot; what it shows has no source in the tree, so its view is an
 * empty, hidden one.
 */
class DeleteMessageBrick(private val activity: Activity) : Brick() {
    override fun createView(): View = View(activity).apply { visibility = View.GONE }
}
