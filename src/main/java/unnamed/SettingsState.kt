package unnamed

/** The sending settings the chat input keeps for the next message: marked important, sent without sound. */
data class SettingsState(
    val starred: Boolean = false,
    val silent: Boolean = false
)
