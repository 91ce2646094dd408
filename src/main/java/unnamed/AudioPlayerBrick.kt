package unnamed

import android.app.Activity
import android.view.View
import com.yandex.bricks.Brick

/**
 * The playing voice message's player bar in the chat screen.
 * The chat screen puts it in its slot; what it shows has no source in the tree, so its view is an
 * empty, hidden one.
 */
class AudioPlayerBrick(private val activity: Activity) : Brick() {
    override fun createView(): View = View(activity).apply { visibility = View.GONE }
}
