package unnamed

/** A holder that borrows a PooledView from PooledViewGroup. */
internal interface PooledViewHolder {
    /** The view lent to this holder has been taken back. */
    fun onViewReleased()
}
