/*
 * Shows reactions in a RecyclerView. Each row is built in code as a centred vertical LinearLayout,
 * holding an image view with id R.id.reaction_icon and a text view with id R.id.reaction_count.
 * ReactionViewHolder then binds the row to the item at its position. DIFF matches items by
 * reaction type. A tap from any holder reaches the handler that setOnReactionChosen stored last.
 */
package unnamed

import com.yango.driver.beta.R

import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.yandex.images.ImageManager
import com.yandex.messaging.internal.entities.FullReactionInfo

/**
 * The reactions strip's list (ReactionsBrick): one ReactionViewHolder per reaction, its icon from
 * [reactionsUrl] and its count; a tap hands the reaction's id and whether the user had chosen it to
 * the handler set last.
 */
class ReactionsAdapter(
    private val imageManager: ImageManager,
    private val reactionsUrl: String,
) : ListAdapter<FullReactionInfo, ReactionViewHolder>(DIFF) {

    /**
     * Starts as a no-op, so taps before any handler is set are ignored.
     */
    private var onReactionChosen: (Int, Boolean) -> Unit = { _, _ -> }

    fun setOnReactionChosen(action: (Int, Boolean) -> Unit) {
        onReactionChosen = action
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReactionViewHolder {
        val context = parent.context
        val item = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(ImageView(context).apply { id = R.id.reaction_icon })
            addView(TextView(context).apply { id = R.id.reaction_count })
        }
        // The lambda reads onReactionChosen at tap time rather than capturing it here, so a later
        // setOnReactionChosen also reaches holders already created.
        return ReactionViewHolder(item, imageManager, reactionsUrl) { type, isChecked -> onReactionChosen(type, isChecked) }
    }

    override fun onBindViewHolder(holder: ReactionViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<FullReactionInfo>() {
            // Rows are matched by type, so a changed count for the same type rebinds that row
            // instead of replacing it. areContentsTheSame relies on FullReactionInfo's equals.
            override fun areItemsTheSame(oldItem: FullReactionInfo, newItem: FullReactionInfo) = oldItem.type == newItem.type
            override fun areContentsTheSame(oldItem: FullReactionInfo, newItem: FullReactionInfo) = oldItem == newItem
        }
    }
}
