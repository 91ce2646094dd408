package unnamed

import android.app.Activity
import android.view.View
import com.yandex.bricks.Brick

/**
 * The offer to join the chat shown to a non-member.
 * The chat screen puts it in its slot; what it shows has no source in the tree, so its view is an
 * empty, hidden one.
 */
class JoinSuggestBrick(private val activity: Activity) : Brick() {
    override fun createView(): View = View(activity).apply { visibility = View.GONE }
}
