package unnamed

/**
 * Marks a list item in an edited text; ListSpanTextWatcher drops the marks whose text is gone and
 * starts a new line where the cursor stands at a mark's start.
 */
internal open class ListSpan
