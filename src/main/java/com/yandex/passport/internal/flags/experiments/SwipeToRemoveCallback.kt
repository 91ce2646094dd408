/*
 * Lets the user delete items from the array-flag list by swiping a row left or right. Dragging
 * stays off: no drag directions are passed, onMove returns false and long-press dragging is
 * disabled. A swipe removes that row's item from the adapter.
 */
package com.yandex.passport.internal.flags.experiments

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.evraro.visum.direction.HorizontalDirection

class SwipeToRemoveCallback(
    private val adapter: ExperimentsInternalTestActivity.JsonArrayAdapter,
) : ItemTouchHelper.SimpleCallback(
    0,
    ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
) {
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, swipeDir: Int) {
        val holder = viewHolder as? ExperimentsInternalTestActivity.JsonArrayAdapter.ViewHolder
            ?: return

        // Only left and right swipes reach the removal; any other direction returns without
        // changing the adapter.
        when (swipeDir) {
            ItemTouchHelper.LEFT -> HorizontalDirection.LEFT_TO_RIGHT
            ItemTouchHelper.RIGHT -> HorizontalDirection.LEFT_TO_RIGHT
            else -> return
        }

        // Uses the holder's position at swipe time, so earlier insertions or removals are already
        // reflected.
        adapter.removeAt(holder.getAdapterPosition())
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return true
    }

    override fun isLongPressDragEnabled(): Boolean {
        return false
    }
}
