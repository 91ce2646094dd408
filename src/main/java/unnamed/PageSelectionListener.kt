/*
 * Stores each newly selected ViewPager2 page as a PageSelectedAction under the block id in the
 * command handler, and ignores RecyclerView.NO_POSITION.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class PageSelectionListener(
    private val mBlockId: String,
    private val mDivViewState: DivViewCommandHandler,
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        if (position != RecyclerView.NO_POSITION) {
            mDivViewState.putBlockState(mBlockId, PageSelectedAction(position))
        }
    }
}
