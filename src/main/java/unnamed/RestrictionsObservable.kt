package unnamed

/** Tells whether a user is blocked (in the user's blacklist), first at once and then on each change. */
interface RestrictionsObservable {

    fun interface Listener {
        fun onRestrictionsChanged(userId: String, isBlocked: Boolean)
    }

    fun subscribe(userId: String, listener: Listener): Subscription
}
