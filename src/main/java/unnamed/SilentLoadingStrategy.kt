package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The participants list's footer when it loads silently: an empty row of no height, so loading
 * the next page shows nothing while the row's attaching still asks for it.
 */
object SilentLoadingStrategy : ViewHolderFactory {
    override fun createViewHolder(parent: ViewGroup): BaseItemViewHolder {
        val itemView = View(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 0)
        }
        return BaseItemViewHolder(itemView)
    }
}
