/*
 * Holds chooser options; the toolbar stays off unless withToolbar is set true.
 */
package unnamed

data class ChatCreateChooserConfiguration(
    val withToolbar: Boolean = false,
)
