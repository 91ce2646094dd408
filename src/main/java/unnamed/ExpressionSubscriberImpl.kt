package unnamed

/** The subscriptions ViewBindings keeps for a view that holds none itself; releasing it closes them. */
class ExpressionSubscriberImpl : SubscriptionsOwner {
    override val subscriptions: MutableList<Subscription> = mutableListOf()
}
