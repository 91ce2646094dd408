package unnamed

/** A tap on a search result row: the row's item (a SearchItem). */
fun interface ClickListener {
    fun onItemClick(item: Any?)
}
