package unnamed

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.yandex.bricks.Brick

/**
 * The chat editing screen's brick. Its form is not in this tree: it shows an empty container.
 */
class EditChatBrick(activity: Activity) : Brick() {
    private val view = FrameLayout(activity)

    override fun createView(): View = view
}
