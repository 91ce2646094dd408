package unnamed

import android.app.Activity
import android.view.View
import com.yandex.bricks.Brick

/**
 * The spam suggestion shown for a chat with an unknown user; its close leads where the screen says.
 * The chat screen puts it in its slot; what it shows has no source in the tree, so its view is an
 * empty, hidden one.
 */
class SpamSuggestBrick(private val activity: Activity) : Brick() {
    override fun createView(): View = View(activity).apply { visibility = View.GONE }

    private var closeListener: (() -> Unit)? = null

    fun setCloseListener(listener: () -> Unit) {
        closeListener = listener
    }
}
