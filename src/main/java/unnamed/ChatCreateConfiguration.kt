package unnamed

/** How the chat creation screen is shown: ChatCreateBrick shows its toolbar when showToolbar is set. */
data class ChatCreateConfiguration(val showToolbar: Boolean)
