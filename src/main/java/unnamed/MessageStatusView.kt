package unnamed

import android.view.View
import android.widget.ImageView
import com.yango.driver.beta.R

/** A message row's status next to its time; a message that failed or is held back shows the error. */
class MessageStatusView(private val icon: ImageView) {
    val view: View get() = icon

    /** Shows no status (a row bound again starts from none: a resent message's error goes). */
    fun clear() {
        icon.setImageDrawable(null)
    }

    fun onError() {
        icon.setImageResource(R.drawable.messaging2_msg_status_error)
        icon.visibility = View.VISIBLE
    }
}
