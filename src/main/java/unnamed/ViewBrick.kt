package unnamed

import android.view.View
import com.yandex.bricks.Brick

internal class ViewBrick(private val view: View) : Brick() {

    /**
     * Return a view for this brick.
     */
    override fun createView(): View {
        // Returns the view given to the constructor, unchanged, on every call.
        return view
    }
}
