/*
 * Inflates the list sheet layout and exposes its header, title, list, bottom and arrow views. A
 * scroll listener on the list hides the bottom view when the user first scrolls vertically, and
 * shows it again when a scroll settles while the externally set autoScrolling flag is true. The
 * private expanded flag is shared by both callbacks, so the hide action runs only once until a
 * show resets the flag.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yandex.dsl.views.XmlUi
import kotlin.math.abs

class ListSheetUi(private val activity: Activity) : XmlUi<View>(activity, ChatCreateLayout.listSheet), RootViewProvider<View> {
    /**
     * True after the bottom view has been hidden by scrolling. It is reset only when an auto
     * scroll comes to rest.
     */
    private var expanded = false
    val headerView = viewFinder().find(MessengerViewIds.header)
    val titleView = viewFinder().find(MessengerViewIds.title) as TextView
    val listView = viewFinder().find(MessengerViewIds.list) as RecyclerView
    val bottomView = viewFinder().find(MessengerViewIds.bottom)
    val arrowView = viewFinder().find(MessengerViewIds.arrow) as ImageView
    /**
     * Set by outside code. Only while it is true does reaching SCROLL_STATE_IDLE bring the bottom
     * view back. If the user scrolls to a stop with this flag false, the bottom view stays hidden.
     */
    var autoScrolling = false

    init {
        listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Any nonzero vertical delta counts as a scroll. The bottom view is hidden only if
                // it is currently shown.
                if (abs(dy) > 0 && !expanded) {
                    if (bottomView.isShown) {
                        expanded = true
                        bottomView.hide()
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE && autoScrolling) {
                    expanded = false
                    bottomView.show()
                }
            }
        })
    }
}
