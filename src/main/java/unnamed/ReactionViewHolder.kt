/*
 * Binds one message reaction to a recycler row: themed count badge colors, a formatted count, an
 * icon loaded from a URL built from the reaction type, and an accessibility description. The
 * description combines a localized reaction name with the count and whether the current user has
 * reacted. Clicks report the reaction type and its checked state to the supplied action.
 */
package unnamed

import com.yango.driver.beta.R

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yandex.dsl.views.applyBackgroundColor
import com.yandex.images.ImageManager
import com.yandex.messaging.internal.entities.FullReactionInfo

class ReactionViewHolder(
    view: View,
    private val imageManager: ImageManager,
    private val reactionsUrl: String,
    private val onClickAction: (Int, Boolean) -> Unit
) : RecyclerView.ViewHolder(view) {

    /**
     * Both views must exist in the row layout; a missing id fails at construction.
     */
    private val iconView: ImageView = view.findViewById<ImageView>(R.id.reaction_icon)!!
    private val countView: TextView = view.findViewById<TextView>(R.id.reaction_count)!!
    /**
     * One pixel size, converted from 40dp, is used for both the icon width and height.
     */
    private val iconSizePx = DisplayUtils.dpToPxInt(40)

    /**
     * Chooses among four forms, e.g. count 3 and checked gives the "you" plural with the name and
     * 3, count 0 and checked gives msg_reactions_you_format, and count 0 and unchecked gives the
     * bare name.
     */
    private fun buildDescription(context: Context, reactionConfigData: FullReactionInfo): String {
        val reactionName = reactionName(context, reactionConfigData.type)
        return if (reactionConfigData.count > 0) {
            if (reactionConfigData.isChecked) {
                context.resources.getQuantityString(
                    R.plurals.msg_reactions_description_format_you,
                    reactionConfigData.count,
                    reactionName,
                    reactionConfigData.count
                )
            } else {
                context.resources.getQuantityString(
                    R.plurals.msg_reactions_description_format,
                    reactionConfigData.count,
                    reactionName,
                    reactionConfigData.count
                )
            }
        } else if (reactionConfigData.isChecked) {
            context.getString(R.string.msg_reactions_you_format, reactionName)
        } else {
            reactionName
        }
    }

    private fun reactionName(context: Context, type: Int): String {
        // Known type codes map to their own strings, and any other code falls back to the default
        // stub name.
        return when (type) {
            100101 -> context.getString(R.string.msg_reaction_like)
            100102 -> context.getString(R.string.msg_reaction_dislike)
            100103 -> context.getString(R.string.msg_reaction_joy)
            100104 -> context.getString(R.string.msg_reaction_angry)
            100105 -> context.getString(R.string.msg_reaction_sad)
            100106 -> context.getString(R.string.msg_reaction_fire)
            100107 -> context.getString(R.string.msg_reaction_smile)
            100108 -> context.getString(R.string.msg_reaction_cry)
            100109 -> context.getString(R.string.msg_reaction_grin)
            100110 -> context.getString(R.string.msg_reaction_thumbs_up)
            else -> context.getString(R.string.msg_reaction_default_stub)
        }
    }

    fun bind(reactionConfigData: FullReactionInfo) {
        val context = countView.context
        if (reactionConfigData.isChecked) {
            // Colors come from theme attributes, so the checked and unchecked looks follow the
            // active theme.
            countView.applyBackgroundColor(context.resolveInt(R.attr.messagingCommonChatMessageReactionCounterCheckedBackground))
            countView.setTextColor(context.resolveInt(R.attr.messagingCommonChatMessageReactionCounterCheckedTextColor))
        } else {
            countView.applyBackgroundColor(context.resolveInt(R.attr.messagingCommonChatMessageReactionCounterBackground))
            countView.setTextColor(context.resolveInt(R.attr.messagingCommonChatMessageReactionCounterTextColor))
        }

        if (reactionConfigData.count > 0) {
            countView.text = CountFormatter.format(reactionConfigData.count)
            countView.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the badge's layout space, so rows keep the same
            // size whether or not they show a count.
            countView.visibility = View.INVISIBLE
        }

        // The icon URL is reactionsUrl followed directly by the decimal type code.
        imageManager.load(reactionsUrl + reactionConfigData.type)
            .width(iconSizePx)
            .height(iconSizePx)
            .into(iconView)

        with(iconView) {
            // The icon view's tag records which reaction type it currently shows.
            tag = reactionConfigData.type
        }

        val reactionDescription = buildDescription(context, reactionConfigData)
        itemView.contentDescription = reactionDescription
        iconView.contentDescription = reactionDescription
        // The count is cleared from accessibility because the shared description already includes
        // it when it is positive.
        countView.contentDescription = null
        // The listener is replaced on every bind, so a recycled holder reports the reaction it
        // currently shows.
        itemView.setOnClickListener {
            onClickAction(reactionConfigData.type, reactionConfigData.isChecked)
        }
    }
}
