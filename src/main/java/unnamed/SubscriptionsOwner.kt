/*
 * Gives implementers a subscription list that release closes and empties. Null and
 * Subscription.EMPTY are never added.
 */
package unnamed

interface SubscriptionsOwner : Releasable {
    val subscriptions: MutableList<Subscription>

    /**
     * Closes subscriptions in list order before clearing.
     */
    fun unsubscribeAll() {
        subscriptions.forEach(Subscription::close)
        subscriptions.clear()
    }

    fun addSubscription(subscription: Subscription?) {
        if (subscription !== null && subscription !== Subscription.EMPTY) {
            subscriptions.add(subscription)
        }
    }

    override fun release() {
        unsubscribeAll()
    }
}
