package unnamed

/** One-off events of the group-calls settings screen. */
sealed interface GroupCallsSettingsEvent {
    /** The screen asked to close. */
    data object NavigateBack : GroupCallsSettingsEvent
}
