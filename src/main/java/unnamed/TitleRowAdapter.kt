/*
 * Adapts one title row of fixed height into a RecyclerView. While the adapter is attached, it runs
 * a TitleRowController whose predicate matches the title view type or any view type in the content
 * range. The controller is released on detach or through clearController.
 */
package unnamed

import android.util.Range
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.ui.chatinfo.participants.TitleRowController

class TitleRowAdapter(
    private val titleViewType: Int,
    private val contentViewTypeRange: Range<Int>,
    private val titleStringId: Int,
    private val coroutineScopes: CoroutineScopeFactory,
    private val buttonBehaviour: ProgressState,
    private val typefaceProvider: TypefaceProvider,
) : ViewTypedAdapter(titleViewType) {

    private var titleRowController: TitleRowController? = null

    init {
        // Stable ids let the recycler keep track of rows across data changes; getItemId supplies
        // them.
        setHasStableIds(true)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        // Each attach builds a new controller, so reattaching after a detach starts fresh.
        titleRowController = TitleRowController(
            recyclerView,
            titleStringId,
            coroutineScopes,
            buttonBehaviour,
            typefaceProvider
        ) { vh ->
            vh.itemViewType == titleViewType || vh.itemViewType in contentViewTypeRange
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)

        // The controller is released and its reference cleared, so a later attach never meets a
        // stale instance.
        titleRowController?.release()
        titleRowController = null
    }

    override fun onCreateView(parent: ViewGroup): View {
        return View(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                DisplayUtils.dpToPxInt(56)
            )

            tag = titleStringId
        }
    }

    fun clearController() {
        titleRowController?.release()
        titleRowController = null
    }

    /**
     * Every position returns the same id, the title view type; for example, type 3 gives id 3.
     */
    override fun getItemId(position: Int): Long = titleViewType.toLong()

}
