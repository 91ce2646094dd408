/*
 * Callback for timeline cursor changes; only onCursorChanged must be implemented.
 */
package unnamed

interface CursorChangeListener {
    fun onCursorChanged(cursor: ChatCursor?, changes: TimelineOperations?, threadHeaderMessageCursor: ChatCursor?)

    fun onPosition(position: Int) {}

    fun onChangesDone() {}
}
