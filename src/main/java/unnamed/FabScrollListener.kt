package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Hides a list's floating button while the list is scrolled down by more than [threshold] pixels
 * at a time and shows it again when the list is scrolled back up (ChatListUi's add-chat button).
 */
class FabScrollListener(
    private val fab: View,
    private val threshold: Int
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > threshold) {
            fab.visibility = View.GONE
        } else if (dy < -threshold) {
            fab.visibility = View.VISIBLE
        }
    }
}
