/*
 * Shows a list of UserGap entries in a RecyclerView, one row per gap. setGaps swaps in a whole new
 * list and rebinds everything. Each row is built in code as an icon beside a vertical
 * title-over-comment pair.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.core.net.entities.UserGap
import com.yango.driver.beta.R

/** The contact screen's list of the user's gaps, one UserGapViewHolder row each. */
class UserGapsAdapter : RecyclerView.Adapter<UserGapViewHolder>() {

    private var gaps: List<UserGap> = emptyList()

    /**
     * The list is kept by reference, not copied. notifyDataSetChanged rebinds every row, with no
     * per-item change animations.
     */
    fun setGaps(gaps: List<UserGap>) {
        this.gaps = gaps
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = gaps.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserGapViewHolder =
        UserGapViewHolder(createItemView(parent.context))

    /**
     * position always lies in 0 until gaps.size, the count getItemCount reports for the current
     * list.
     */
    override fun onBindViewHolder(holder: UserGapViewHolder, position: Int) {
        holder.bind(gaps[position])
    }

    /** A row: the gap's icon, then its title over its comment (the ids the holder looks up). */
    private fun createItemView(context: Context): View {
        // The title goes first and the comment second, so the title sits above the comment in the
        // vertical layout.
        val texts = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { id = R.id.messaging_feature_soggy_gap_title })
            addView(TextView(context).apply { id = R.id.messaging_feature_soggy_gap_comment })
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            // The row fills the list's width and wraps the height of its tallest child.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(ImageView(context).apply { id = R.id.messaging_feature_soggy_gap_icon })
            addView(texts)
        }
    }
}
