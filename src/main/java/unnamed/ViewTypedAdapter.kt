package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter of one row under its own view type, whose view [onCreateView] makes (the participants
 * list's title row). [setVisibility] with View.GONE takes the row out of the list; any other value
 * puts it back and is applied to the row's view.
 */
abstract class ViewTypedAdapter(private val viewType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var visibility = View.VISIBLE

    abstract fun onCreateView(parent: ViewGroup): View

    fun setVisibility(visibility: Int) {
        val wasShown = this.visibility != View.GONE
        this.visibility = visibility
        val shown = visibility != View.GONE
        when {
            wasShown && !shown -> notifyItemRemoved(0)
            !wasShown && shown -> notifyItemInserted(0)
            shown -> notifyItemChanged(0)
        }
    }

    override fun getItemCount(): Int = if (visibility == View.GONE) 0 else 1

    override fun getItemViewType(position: Int): Int = viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(onCreateView(parent)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.visibility = visibility
    }
}
