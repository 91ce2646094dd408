package unnamed

/** Whether user statuses are on. */
interface StatusesToggle {
    val isEnabled: Boolean
}
