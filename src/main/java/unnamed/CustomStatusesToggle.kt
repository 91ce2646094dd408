package unnamed

/** Whether the user's own (custom) statuses and their presets are on. */
class CustomStatusesToggle(enabled: Boolean) : BaseFlag(enabled)
