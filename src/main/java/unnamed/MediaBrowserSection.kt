package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.paging.PagedLoader
import com.yango.driver.beta.R

/**
 * A media browser tab's load state section: one row while its load runs (a spinner) or failed (a retry text: a tap
 * retries; [texts] tell what it says), none when idle; [showsRow] tells which states show one. The first load's
 * section ([isEmpty]) shows no spinner: [reloadCallback] hears true while it runs (the tab's shimmer), false after.
 */
open class MediaBrowserSection(
    private val retryCallback: () -> Unit,
    private val isEmpty: Boolean = false,
    private val texts: PageStateResources? = null,
    private val reloadCallback: ((Boolean) -> Unit)? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var loadState: PagedLoader.LoadState = PagedLoader.LoadState.IDLE
        private set

    private val viewType = combineWithHash(VIEW_TYPE)

    protected open fun showsRow(state: PagedLoader.LoadState): Boolean =
        if (isEmpty) state == PagedLoader.LoadState.ERROR else state != PagedLoader.LoadState.IDLE

    open fun updateLoadState(state: PagedLoader.LoadState) {
        val shown = showsRow(loadState)
        loadState = state
        when {
            shown && !showsRow(state) -> notifyItemRemoved(0)
            !shown && showsRow(state) -> notifyItemInserted(0)
            shown -> notifyItemChanged(0)
        }
        reloadCallback?.invoke(state == PagedLoader.LoadState.LOADING)
    }

    fun containsViewType(viewType: Int): Boolean = viewType == this.viewType

    override fun getItemCount(): Int = if (showsRow(loadState)) 1 else 0

    override fun getItemViewType(position: Int): Int = viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.msg_l_media_browser_state, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val error = loadState == PagedLoader.LoadState.ERROR
        holder.itemView.requireViewById<View>(R.id.messaging_media_state_progress).visibility = if (error) View.GONE else View.VISIBLE
        val retry = holder.itemView.requireViewById<TextView>(R.id.messaging_media_state_retry)
        retry.visibility = if (error) View.VISIBLE else View.GONE
        texts?.let { retry.setText(it.errorText) }
        holder.itemView.setOnClickListener(if (error) View.OnClickListener { retryCallback() } else null)
    }

    private companion object {
        const val VIEW_TYPE = 3
    }
}
