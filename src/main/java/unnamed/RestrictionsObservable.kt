package unnamed

/** Tells whether a user is blocked (in the user's blacklist), first at once and then on each change. */
interface RestrictionsObservable {

    fun interface Listener {
        fun onRestrictionsChanged(userId: String, isBlocked: Boolean)
    }

    fun subscribe(userId: String, listener: Listener): Subscription

    /** The blacklist as a whole: the blocked users' ids. */
    class Restrictions(private val blacklist: List<String>) {
        fun userIds(): List<String> = blacklist
    }

    fun interface RestrictionsListener {
        fun onRestrictionsChanged(restrictions: Restrictions)
    }

    /** Tells the whole blacklist, first at once and then on each change. */
    fun subscribe(listener: RestrictionsListener): Subscription
}
