package unnamed

/**
 * A pager block's state: the page selected last.
 */
data class PageSelectedAction(val position: Int)
