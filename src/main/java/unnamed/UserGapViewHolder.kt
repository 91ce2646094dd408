/*
 * Binds a UserGap row. The gap's workflow value selects the icon, the title and comment colours
 * and the background. The title text comes from UserGapText, and the trimmed comment is shown only
 * when it is not blank.
 */
package unnamed

import com.yango.driver.beta.R

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.core.net.entities.UserGap
import com.yandex.messaging.internal.gaps.UserGapWorkflow

class UserGapViewHolder(
    itemView: View,
) : RecyclerView.ViewHolder(itemView) {

    private val resources = itemView.context.resources

    private val iconView: ImageView = itemView.requireViewById(R.id.messaging_feature_soggy_gap_icon)
    private val titleView: TextView = itemView.requireViewById(R.id.messaging_feature_soggy_gap_title)
    private val commentView: TextView =
        itemView.requireViewById(R.id.messaging_feature_soggy_gap_comment)

    fun bind(userGap: UserGap) {
        // Maps the raw workflow value to the UserGapWorkflow that supplies every style applied
        // below.
        val workflow = UserGapWorkflow.fromValue(userGap.workflow)
        val context = itemView.context

        with(iconView) {
            setImageDrawable(workflow.getIcon(context))
        }

        with(titleView) {
            setTextColor(workflow.getTitleColor(context))
        }

        with(commentView) {
            setTextColor(workflow.getCommentColor(context))
        }

        itemView.background = workflow.getBackground(context)

        titleView.text = UserGapText(resources, userGap).text
        // A null or whitespace-only comment leaves the text blank, and the row then hides it with
        // GONE. Visibility is set on every bind because holders are reused.
        commentView.text = userGap.comment?.trim()

        if (commentView.text.isBlank()) {
            commentView.visibility = View.GONE
        } else {
            commentView.visibility = View.VISIBLE
        }
    }
}
