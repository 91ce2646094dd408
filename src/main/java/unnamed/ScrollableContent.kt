package unnamed

/**
 * A scrolling view that tells how far its content is scrolled (View's own offset is protected), so
 * the messenger's bottom sheet leaves a scroll to content that is not at its top.
 */
interface ScrollableContent {
    fun computeVerticalScrollOffset(): Int
}
