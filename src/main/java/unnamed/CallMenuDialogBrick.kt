package unnamed

import android.app.Activity
import android.view.View
import android.widget.TextView

/** The call menu's header: the chat that is to be called, by name (CallMenuDialog puts it in its slot). */
class CallMenuDialogBrick(
    private val activity: Activity,
    private val chatName: String,
) : com.yandex.bricks.Brick() {
    override fun onCreateView(): View = TextView(activity).apply { text = chatName }
}
