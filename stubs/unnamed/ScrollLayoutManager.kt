// Stand-in for the div layout library's gallery layout helper (the maker's library, not served): what
// DivBlockScrollListener asks of a gallery's layout manager: the first visible item's position, the
// scroll orientation (RecyclerView.VERTICAL or HORIZONTAL) and the gallery view. Nothing in the tree
// implements it.
package unnamed

import android.view.View

interface ScrollLayoutManager {
    fun firstVisiblePosition(): Int

    fun orientation(): Int

    fun getView(): View
}
