package unnamed

/**
 * Changes to a chat's timeline rows, which the timeline view applies in the order they were added
 * (ChatTimelineAdapter replays them as item notifications). Positions are message rows.
 */
class TimelineOperations {
    private val operations = ArrayList<Change>()

    /** Adds a change after the ones already held. */
    fun add(change: Change) {
        operations.add(change)
    }

    fun operations(): List<Change> = operations

    /** One change to a timeline row: it hands itself to the listener's method of its kind. */
    interface Change {
        fun accept(listener: Listener)
    }

    interface Listener {
        fun onReplace(replace: Replace)
        fun onRefreshAll(refreshAll: RefreshAll)
        fun onInsert(insert: Insert)
        fun onReplaceRange(replaceRange: ReplaceRange)
        fun onDelete(delete: Delete)
        fun onAdd(insert: Add)
    }

    class Replace(private val position: Int) : Change {
        fun position() = position
        override fun accept(listener: Listener) = listener.onReplace(this)
    }

    class RefreshAll : Change {
        override fun accept(listener: Listener) = listener.onRefreshAll(this)
    }

    class Insert(private val position: Int) : Change {
        fun position() = position
        override fun accept(listener: Listener) = listener.onInsert(this)
    }

    class ReplaceRange(private val start: Int, private val count: Int) : Change {
        fun start() = start
        fun count() = count
        override fun accept(listener: Listener) = listener.onReplaceRange(this)
    }

    class Delete(private val position: Int) : Change {
        fun position() = position
        override fun accept(listener: Listener) = listener.onDelete(this)
    }

    class Add(private val position: Int) : Change {
        fun position() = position
        override fun accept(listener: Listener) = listener.onAdd(this)
    }

    companion object {
        fun refreshAll(): Change = RefreshAll()
    }
}
