package unnamed

interface SubscriptionsOwner : Releasable {
    val subscriptions: MutableList<Subscription2>

    /**
     * Closes each subscription, then empties the list so a second call does nothing.
     */
    fun unsubscribeAll() {
        subscriptions.forEach(Subscription2::close)
        subscriptions.clear()
    }

    /**
     * null and the shared EMPTY instance are compared by identity and never stored.
     */
    fun addSubscription(subscription: Subscription2?) {
        if (subscription !== null && subscription !== Subscription2.EMPTY) {
            subscriptions.add(subscription)
        }
    }

    override fun release() {
        unsubscribeAll()
    }
}
