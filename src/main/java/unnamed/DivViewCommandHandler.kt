package unnamed

/**
 * Keeps the state of a div view's blocks by block id; PageSelectionListener stores a pager's
 * selected page here.
 */
interface DivViewCommandHandler {
    fun putBlockState(blockId: String, state: PageSelectedAction)
}
