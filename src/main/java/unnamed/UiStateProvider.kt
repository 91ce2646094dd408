package unnamed

/**
 * Describes an object that holds the state of a ui element.
 */
interface UiStateProvider {
    /**
     * An interface val can be backed by a getter, so each read may return fresh state.
     */
    val uiState: UiState
}
