package unnamed

import android.view.View
import com.yandex.bricks.a

internal class ViewBrick(private val view: View) : a() {

    /**
     * Return a view for this brick.
     */
    override fun W0(): View {
        // Returns the view given to the constructor, unchanged, on every call.
        return view
    }
}
