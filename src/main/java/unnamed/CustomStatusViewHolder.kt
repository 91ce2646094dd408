package unnamed

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.ui.statuses.PersonalStatusDelegate
import com.yandex.messaging.ui.statuses.UserStatusViewData

/**
 * The status chooser's row for a custom status: its emoji and text, selected when it is the
 * chosen status; a tap chooses it.
 */
class CustomStatusViewHolder(
    container: ViewGroup,
    private val delegate: PersonalStatusDelegate
) : RecyclerView.ViewHolder(TextView(container.context)), BindableStatusHolder {

    private val textView = itemView as TextView

    override fun bind(status: UserStatusViewData, selectedStatus: UserStatusViewData?) {
        val custom = status as? UserStatusViewData.CustomStatusViewData
        textView.text = if (custom != null) "${custom.emoji} ${custom.text}" else status.getText(textView.resources)
        textView.isSelected = status == selectedStatus
        textView.setOnClickListener { delegate.onStatusSelected(status) }
    }
}
