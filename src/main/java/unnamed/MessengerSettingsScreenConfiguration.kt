package unnamed

/**
 * Configuration for the Messenger settings screen.
 *
 * @param chooseTheme Show theme selection
 * @param debugPanel Show debug panel
 * @param about Show about section
 * @param logout Show logout button
 */
data class MessengerSettingsScreenConfiguration(
    val chooseTheme: Boolean = false,
    val debugPanel: Boolean = false,
    val about: Boolean = false,
    val logout: Boolean = false
)
