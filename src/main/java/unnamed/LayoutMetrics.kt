/*
 * A mutable holder for column, row and page counts plus an expanded flag, starting at zero and
 * false.
 */
package unnamed

class LayoutMetrics {
    var columnCount: Int = 0
    var rowCount: Int = 0
    var pageIndex: Int = 0
    var expanded: Boolean = false
}
