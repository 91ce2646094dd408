/*
 * Supplies RecyclerView rows for a paged list's load state: placeholder or loading rows while
 * loading, one retry row on error, and none otherwise. The initial flag picks the full-size
 * variants. createStateHolder maps the view type from viewTypeFor back to a holder. An error
 * holder keeps the retry callback that was set when it was created, so setRetryCallback must be
 * called first.
 */
package unnamed

import com.yango.driver.beta.R

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.paging.PagedLoader
import com.yandex.messaging.paging.PagedLoaderStateAdapter

class PagedLoadingAdapter(
    private val initial: Boolean,
) : PagedLoaderStateAdapter<RecyclerView.ViewHolder>() {

    private var retryCallback: (() -> Unit)? = null

    override fun itemCountFor(loadState: PagedLoader.LoadState): Int =
        when {
            // Initial loading yields FULL_SPAN (8) placeholder rows rather than one, while a later
            // page load shows just one row.
            loadState == PagedLoader.LoadState.LOADING && initial -> FULL_SPAN
            loadState == PagedLoader.LoadState.LOADING -> 1
            loadState == PagedLoader.LoadState.ERROR -> 1
            else -> 0
        }

    override fun viewTypeFor(loadState: PagedLoader.LoadState): Int =
        when {
            // Each type is the layout id plus this instance's hashCode, so two adapter instances
            // produce different types for the same state. Any other state maps to hashCode() - 1,
            // which createStateHolder rejects.
            loadState == PagedLoader.LoadState.LOADING && initial -> offsetViewType(LOADING_LAYOUT)
            loadState == PagedLoader.LoadState.LOADING -> offsetViewType(LOADING_ITEM_LAYOUT)
            loadState == PagedLoader.LoadState.ERROR -> offsetViewType(ERROR_LAYOUT)
            else -> offsetViewType(-1)
        }

    override fun bindStateHolder(holder: RecyclerView.ViewHolder, loadState: PagedLoader.LoadState) {
        // Only ShineBrick holders need binding. The tag sets true on the item view under the
        // activity_shared_element id.
        val h = holder as? ShineBrick
        if (h != null) {
            h.refresh()
            h.itemView.setTag(R.id.activity_shared_element, true)
        }
    }

    override fun createStateHolder(parent: ViewGroup, loadState: PagedLoader.LoadState): RecyclerView.ViewHolder {
        val viewType = viewTypeFor(loadState)
        // The type is recomputed from the state, so it must match viewTypeFor exactly. A state
        // with no row (type hashCode() - 1) throws.
        return when (viewType) {
            offsetViewType(LOADING_LAYOUT) -> ShineBrick(parent)
            offsetViewType(LOADING_ITEM_LAYOUT) -> LoadingViewHolder(parent)
            offsetViewType(ERROR_LAYOUT) -> RetryViewHolder(parent, initial, retryCallback)
            else -> throw IllegalArgumentException("Unsupported viewType: ${viewTypeFor(loadState)}")
        }
    }

    public fun setRetryCallback(callback: (() -> Unit)?) {
        this.retryCallback = callback
    }

    private fun offsetViewType(type: Int): Int =
        hashCode() + type

    class LoadingViewHolder(containerView: ViewGroup) :
        RecyclerView.ViewHolder(
            (containerView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.msg_stream_item_loading, containerView, false)
        )

    class RetryViewHolder(
        containerView: ViewGroup,
        fillHeight: Boolean,
        private val retryCallback: (() -> Unit)?
    ) : RecyclerView.ViewHolder(
        (containerView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.msg_stream_item_error, containerView, false)
    ) {
        init {
            // Clicks call the callback given at construction; if that callback is null, the button
            // does nothing.
            itemView.requireViewById<View>(R.id.btn_retry).setOnClickListener {
                retryCallback?.invoke()
            }

            // For the initial error state, the row fills the parent instead of keeping its
            // inflated size.
            if (fillHeight) {
                itemView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        }
    }

    companion object {

        private val LOADING_LAYOUT = R.layout.list_loading_shine
        private val LOADING_ITEM_LAYOUT = R.layout.msg_stream_item_loading
        private val ERROR_LAYOUT = R.layout.msg_stream_item_error

        const val FULL_SPAN = 8
    }
}
