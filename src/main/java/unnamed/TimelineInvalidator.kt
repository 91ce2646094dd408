package unnamed

import androidx.recyclerview.widget.RecyclerView

/** Redraws the timeline's list on the next frame (its bubbles and decorations animate so). */
class TimelineInvalidator {
    private var recyclerView: RecyclerView? = null

    fun attach(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    fun invalidate() {
        recyclerView?.invalidate()
    }
}
