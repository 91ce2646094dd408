package unnamed

import androidx.recyclerview.widget.RecyclerView

/** The thread list's own pool of recycled row views (ThreadListBrick sets it on its list). */
class ThreadListRecycledViewPool : RecyclerView.RecycledViewPool()
