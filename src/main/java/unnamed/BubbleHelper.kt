package unnamed

import android.content.Context
import android.view.View
import android.widget.TextView

/**
 * A message bubble's time line: the spacer at the end of the text takes the message's time, so the
 * text wraps clear of the time (and, in own messages, of the status after it).
 */
class BubbleHelper(private val context: Context, private val dateFormatter: DateFormatter, private val isOwn: Boolean) {
    private var spacer: View? = null

    /** The room between the bubble's edge and its content, in pixels. */
    val padding: Int = context.resources.getDimensionPixelSize(Dimen.messaging_content_padding_h)

    fun attachSpacer(spacer: View) {
        this.spacer = spacer
    }

    fun bind(cursor: ChatCursor, rights: MessageActionRights) {
        val time = dateFormatter.formatTime(cursor.messageDate)
        // Two spaces keep the room of the status icon that follows an own message's time.
        (spacer as? TextView)?.text = if (isOwn) "$time  " else time
    }

    /** While the row's content is not ready, its time is not shown. */
    fun showProgress() {
        spacer?.visibility = View.INVISIBLE
    }

    fun hideProgress() {
        spacer?.visibility = View.VISIBLE
    }
}
