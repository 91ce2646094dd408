package unnamed

/** The call as a Subscription: closing it cancels the call. */
fun CancellableCall.asSubscription(): Subscription = Subscription { cancel() }
