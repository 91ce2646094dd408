/*
 * A RecyclerView adapter that forwards every callback, observer registration and item query to a
 * private ConcatAdapter. Child adapters added through addAdapter are therefore shown one after
 * another as a single list. Because observers are registered on the inner ConcatAdapter, change
 * notifications from the child adapters reach the RecyclerView through it.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder

open class ConcatenatingAdapter : RecyclerView.Adapter<ViewHolder>() {

    /**
     * With isolateViewTypes false, the children's own view type numbers are used directly, so two
     * children must not reuse a number for different layouts. ISOLATED_STABLE_IDS requires every
     * child adapter to have stable ids; ConcatAdapter rejects one that does not.
     */
    private val concatAdapter = ConcatAdapter(
        ConcatAdapter.Config.Builder()
            .setIsolateViewTypes(false)
            .setStableIdMode(ConcatAdapter.Config.StableIdMode.ISOLATED_STABLE_IDS)
            .build()
    )

    init {
        // Stable ids are enabled so that the RecyclerView uses the ids remapped by the
        // ConcatAdapter.
        setHasStableIds(true)
    }

    fun addAdapter(adapter: Adapter<out ViewHolder>): Boolean = concatAdapter.addAdapter(adapter)

    fun removeAdapter(adapter: Adapter<out ViewHolder>): Boolean =
        concatAdapter.removeAdapter(adapter)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        concatAdapter.onAttachedToRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        concatAdapter.onBindViewHolder(holder, position)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        concatAdapter.onBindViewHolder(holder, position, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = concatAdapter.onCreateViewHolder(parent, viewType)
        return holder
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        concatAdapter.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onFailedToRecycleView(holder: ViewHolder): Boolean = concatAdapter.onFailedToRecycleView(holder)

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        concatAdapter.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        concatAdapter.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: ViewHolder) {
        concatAdapter.onViewRecycled(holder)
    }

    override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        // Observers are attached to the inner adapter, so calling notify methods on this outer
        // adapter reaches no one. Changes must be notified by the child adapters.
        concatAdapter.registerAdapterDataObserver(observer)
    }

    override fun unregisterAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        concatAdapter.unregisterAdapterDataObserver(observer)
    }

    override fun findRelativeAdapterPositionIn(adapter: Adapter<out ViewHolder>, viewHolder: ViewHolder, localPosition: Int): Int
        = concatAdapter.findRelativeAdapterPositionIn(adapter, viewHolder, localPosition)

    override fun getItemCount(): Int = concatAdapter.getItemCount()

    override fun getItemId(position: Int): Long = concatAdapter.getItemId(position)

    override fun getItemViewType(position: Int): Int = concatAdapter.getItemViewType(position)
}
