package unnamed

/**
 * Keeps the state of a div view's blocks by block id; PageSelectionListener stores a pager's
 * selected page here, DivBlockScrollListener a gallery's scroll position.
 */
interface DivViewCommandHandler {
    fun putBlockState(blockId: String, state: PageSelectedAction)

    fun putBlockState(blockId: String, state: BlockScrollState)
}
