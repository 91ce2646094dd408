package unnamed

/** Whether chat notifications may be shown as conversations, with a long-lived shortcut each. */
interface ConversationsFeatureAvailability {
    val isAvailable: Boolean
}
