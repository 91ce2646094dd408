/*
 * Binds one row of a call feedback reason list: it puts the reason's description in the title view
 * and sets the row view's selected state from the caller.
 */
package unnamed

import com.yango.driver.beta.R

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.yandex.messaging.internal.entities.feedback.CallFeedbackReason

internal class FeedbackReasonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * requireViewById throws when the layout has no feedback_reason_title, so a wrong row layout
     * fails on creation instead of at bind.
     */
    private val titleView: TextView = itemView.requireViewById(R.id.feedback_reason_title)

    fun bind(reason: CallFeedbackReason, isSelected: Boolean) {
        titleView.text = reason.description
        itemView.isSelected = isSelected
    }
}
