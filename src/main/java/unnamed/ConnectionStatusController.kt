package unnamed

/** The signed-in user's connection status: tells a listener each new status until closed. */
interface ConnectionStatusController {
    fun subscribe(listener: (ConnectionStatus) -> Unit): Subscription
}
