/*
 * Provides read-only views over a range of a backing list. Slicing a view again yields another
 * view on the same backing list with its offset added, not a view of a view. Ranges are checked
 * when a view is created, and each get reads through to the backing list.
 */
package unnamed

/**
 * A list whose sub lists are [SlicableList]s as well.
 */
internal interface SlicableList<E> : ObservableCollection<E>, List<E> {
    /**
     * Any slicable list gets this default, which wraps itself as the backing list.
     */
    override fun subList(fromIndex: Int, toIndex: Int): SlicableList<E> {
        return SubListImpl(this, fromIndex, toIndex)
    }
}

private class SubListImpl<E>(
        private val list: SlicableList<E>,
        private val from: Int,
        private val to: Int
) : AbstractList<E>(), SlicableList<E> {

    override val size: Int

    override fun subList(fromIndex: Int, toIndex: Int): SlicableList<E> {
        checkRangeIndexes(fromIndex, toIndex, this.size)
        // Offsets are added to this view's start: a view of 2..8 sliced to 1..3 reads backing
        // elements 3..5.
        return SubListImpl(list, this.from + fromIndex, this.from + toIndex)
    }

    /**
     * The size is fixed here at creation, so later changes to the backing list's length are not
     * reflected in it.
     */
    init {
        checkRangeIndexes(from, to, list.size)
        this.size = to - from
    }

    override fun get(index: Int): E {
        checkElementIndex(index, this.size)
        return list[this.from + index]
    }
}

/**
 * A negative start or an end past size throws IndexOutOfBoundsException, and a start after the end
 * throws IllegalArgumentException. Equal bounds are accepted and give an empty view.
 */
private fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
    if (fromIndex < 0 || toIndex > size) {
        throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
    }
    require(fromIndex <= toIndex) { "fromIndex: $fromIndex > toIndex: $toIndex" }
}

private fun checkElementIndex(index: Int, size: Int) {
    if (index < 0 || index >= size) throw IndexOutOfBoundsException("index: $index, size: $size")
}
