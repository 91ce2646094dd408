/*
 * Shows one date divider row in a RecyclerView. The constructor inflates the layout and applies
 * the top padding and the background from the given attribute once, and each bind only replaces
 * the text with the formatter's output for the given date.
 */
package unnamed

import com.yango.driver.beta.R

import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.Px
import androidx.recyclerview.widget.RecyclerView
import com.yandex.dsl.views.applyBackground
import androidx.core.view.updatePadding
import java.util.Date

class DateHeaderViewHolder(
    parent: ViewGroup,
    private val dateFormatter: DateFormatter,
    @AttrRes backgroundColorAttr: Int = AttrResources.dateDividerBackground,
    @Px paddingTopPx: Int = 0
) : RecyclerView.ViewHolder(ViewInflater.inflate(parent, R.layout.msg_b_message_timeline_date_divider)) {
    /**
     * The !! makes construction fail at once if the inflated layout lacks this view id.
     */
    private val dateText = itemView.findViewById<TextView>(R.id.messaging_date_divider)!!

    init {
        itemView.updatePadding(top = paddingTopPx)
        itemView.applyBackground(backgroundColorAttr)
    }

    fun bind(date: Date) {
        dateText.text = dateFormatter.format(date)
    }
}
