package unnamed

/** Whether user statuses are on. */
class StatusesToggle(enabled: Boolean) : BaseFlag(enabled)
