/*
 * Keeps a two-way map between PooledViewHolder and PooledView: put writes both directions, and
 * remove drops the holder's entry and then the reverse entry for the view it had.
 */
package unnamed

/** Which PooledView each holder has, and back. */
internal class ViewPool {
    private val viewsByHolder = mutableMapOf<PooledViewHolder, PooledView>()
    private val holdersByView = mutableMapOf<PooledView, PooledViewHolder>()

    fun viewFor(holder: PooledViewHolder): PooledView? = viewsByHolder[holder]

    fun holderFor(view: PooledView): PooledViewHolder? = holdersByView[view]

    fun put(holder: PooledViewHolder, view: PooledView) {
        viewsByHolder[holder] = view
        holdersByView[view] = holder
    }

    fun remove(holder: PooledViewHolder) {
        // A holder with no view leaves both maps unchanged.
        viewsByHolder.remove(holder)?.let { holdersByView.remove(it) }
    }
}
