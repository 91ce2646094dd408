package unnamed

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.ui.statuses.PersonalStatusDelegate
import com.yandex.messaging.ui.statuses.UserStatusViewData

/**
 * The status chooser's row for an availability (default, busy, away, dnd): its icon and title,
 * selected when it is the chosen status; a tap chooses it.
 */
class PredefinedStatusViewHolder(
    container: ViewGroup,
    private val delegate: PersonalStatusDelegate
) : RecyclerView.ViewHolder(TextView(container.context)), BindableStatusHolder {

    private val textView = itemView as TextView

    override fun bind(status: UserStatusViewData, selectedStatus: UserStatusViewData?) {
        textView.text = status.getText(textView.resources)
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(status.iconResId, 0, 0, 0)
        textView.isSelected = status == selectedStatus
        textView.setOnClickListener { delegate.onStatusSelected(status) }
    }
}
