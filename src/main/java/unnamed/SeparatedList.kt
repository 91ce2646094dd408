package unnamed

/**
 * Data items with the separators [separatorFor] puts before them (it gets the previous data item, null for the
 * first, and the item). Pages are added at either end.
 */
class SeparatedList<S, D : S>(private val separatorFor: (D?, D) -> S?) {
    private val data = ArrayList<D>()
    private var rows: List<S> = emptyList()
    private var dataIndices: List<Int> = emptyList()

    fun setData(items: List<D>) {
        data.clear()
        data.addAll(items)
        rebuild()
    }

    fun append(page: List<D>) {
        data.addAll(page)
        rebuild()
    }

    fun prepend(page: List<D>) {
        data.addAll(0, page)
        rebuild()
    }

    fun items(): List<S> = rows

    /** The data index of the row at [position]; a separator row gives the index of the item after it. */
    fun dataIndexOf(position: Int): Int = dataIndices[position]

    private fun rebuild() {
        val newRows = ArrayList<S>()
        val indices = ArrayList<Int>()
        var previous: D? = null
        data.forEachIndexed { index, item ->
            separatorFor(previous, item)?.let {
                newRows += it
                indices += index
            }
            newRows += item
            indices += index
            previous = item
        }
        rows = newRows
        dataIndices = indices
    }
}
