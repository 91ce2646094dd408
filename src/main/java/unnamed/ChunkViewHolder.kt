package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of a [ChunkedListAdapter]: its view, bound to one item at a time. */
abstract class ChunkViewHolder<D>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(data: D)
}
