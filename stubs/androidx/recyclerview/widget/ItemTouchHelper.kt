// Stand-in for androidx.recyclerview's ItemTouchHelper (an AAR, served, not yet in the build): keeps its callback and
// list; there are no touch gestures to track here.
package androidx.recyclerview.widget

class ItemTouchHelper(private val callback: Callback) {
    private var recyclerView: RecyclerView? = null

    fun attachToRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
    }

    abstract class Callback {
        abstract fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean
        abstract fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int)
        open fun isItemViewSwipeEnabled(): Boolean = true
        open fun isLongPressDragEnabled(): Boolean = true
    }

    abstract class SimpleCallback(val dragDirs: Int, val swipeDirs: Int) : Callback()

    companion object {
        const val UP = 1
        const val DOWN = 1 shl 1
        const val LEFT = 1 shl 2
        const val RIGHT = 1 shl 3
        const val START = LEFT shl 2
        const val END = RIGHT shl 2
    }
}
