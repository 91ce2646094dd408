package unnamed

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.ui.statuses.PersonalStatusDelegate
import com.yango.driver.beta.R

/** The status chooser's last row: a tap asks the host to add a custom status. */
class AddButtonViewHolder(
    container: ViewGroup,
    delegate: PersonalStatusDelegate
) : RecyclerView.ViewHolder(TextView(container.context)) {

    init {
        (itemView as TextView).setText(R.string.messaging_status_add)
        itemView.setOnClickListener { delegate.onAddStatus() }
    }
}
