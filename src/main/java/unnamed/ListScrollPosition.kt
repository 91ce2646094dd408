package unnamed

/**
 * Stores index and scroll offset of a list.
 */
class ListScrollPosition(initialIndex: Int, initialScrollOffset: Int) {

    private val indexState: IntValueProperty = stateForCode(initialIndex)
    private val scrollOffsetState: IntValueProperty = stateForCode(initialScrollOffset)
    val prefetchState: PrefetchState = PrefetchState(initialIndex, 30, 100)

    private var lastKnownKey: Any? = null

    var index: Int
        get() = indexState.size()
        set(index) = indexState.setRaw(index)

    var scrollOffset: Int
        get() = scrollOffsetState.size()
        private set(scrollOffset) {
            scrollOffsetState.setRaw(scrollOffset)
        }

    private var hasMeasured = false

    private fun updateIndexAndOffset(newIndex: Int, newScrollOffset: Int) {
        // The index is checked before anything is written, so a negative value leaves the state
        // untouched.
        require(newIndex >= 0.0f) { "Index should be non-negative ($newIndex)" }
        index = newIndex
        prefetchState.updateIndex(newIndex)
        scrollOffset = newScrollOffset
    }

    fun snapTo(newIndex: Int, newScrollOffset: Int) {
        updateIndexAndOffset(newIndex, newScrollOffset)
        // The remembered key is dropped because the snapped position no longer matches the last
        // measured item.
        lastKnownKey = null
    }

    fun applyMeasureResult(measureResult: MeasureResult) {

        // The key is recorded even when the measurement below is skipped.
        lastKnownKey = measureResult.firstVisibleItem()?.key

        // Only empty results before the first real measurement are ignored; later empty results
        // reset the index to 0.
        if (!hasMeasured && measureResult.itemCount() <= 0) {
            // keep the current position until something has been measured
            return
        }

        hasMeasured = true
        val newOffset = measureResult.scrollOffset()
        check(newOffset >= 0.0f) { "scrollOffset should be non-negative ($newOffset)" }

        // With no visible item the index becomes 0.
        updateIndexAndOffset(measureResult.firstVisibleItem()?.index ?: 0, newOffset)
    }

    fun updateScrollOffset(scrollPosition: Int) {
        check(scrollPosition >= 0.0f) { "scrollOffset should be non-negative ($scrollPosition)" }
        scrollOffset = scrollPosition
    }

    fun findIndexForKey(itemProvider: ItemProvider, restoredIndex: Int): Int {
        val key = lastKnownKey
        val newIndex = findIndexByKey(itemProvider, key, restoredIndex)
        if (restoredIndex != newIndex) {
            index = newIndex
            prefetchState.updateIndex(restoredIndex)
        }
        return newIndex
    }
}
