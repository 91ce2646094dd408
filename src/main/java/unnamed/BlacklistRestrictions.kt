package unnamed

import android.os.Handler
import android.os.Looper

/**
 * Whether users are blocked, from the blacklist the profile's database keeps. A subscriber hears its
 * user's state at once and again each time the storage reports that user or the restrictions
 * changed; a subscriber to the whole blacklist hears it at once and again each time the restrictions
 * changed (ChatStorageNotifier calls the resolver on the logic looper, which owns the subscriptions);
 * listeners hear on the main thread, as PrivacyObservable's do.
 */
class BlacklistRestrictions(
    logicLooper: Looper,
    private val blacklistStore: RestrictionsBlacklistStore
) : RestrictionsObservable, RestrictionsChangesResolver {

    private val logicHandler = Handler(logicLooper)
    private val mainHandler = Handler(Looper.getMainLooper())
    private val subscriptions = ArrayList<UserSubscription>()
    private val blacklistSubscriptions = ArrayList<BlacklistSubscription>()

    override fun subscribe(userId: String, listener: RestrictionsObservable.Listener): Subscription =
        UserSubscription(userId, listener)

    override fun subscribe(listener: RestrictionsObservable.RestrictionsListener): Subscription =
        BlacklistSubscription(listener)

    override fun onUserChanged(userId: String) {
        subscriptions.filter { it.userId == userId }.forEach { it.deliver() }
    }

    override fun onRestrictionsChanged() {
        subscriptions.toList().forEach { it.deliver() }
        blacklistSubscriptions.toList().forEach { it.deliver() }
    }

    private inner class BlacklistSubscription(
        private var listener: RestrictionsObservable.RestrictionsListener?
    ) : Subscription {

        init {
            logicHandler.post {
                blacklistSubscriptions.add(this)
                deliver()
            }
        }

        fun deliver() {
            val restrictions = RestrictionsObservable.Restrictions(blacklistStore.blacklist)
            mainHandler.post { listener?.onRestrictionsChanged(restrictions) }
        }

        override fun close() {
            listener = null
            logicHandler.post { blacklistSubscriptions.remove(this) }
        }
    }

    private inner class UserSubscription(
        val userId: String,
        private var listener: RestrictionsObservable.Listener?
    ) : Subscription {

        init {
            logicHandler.post {
                subscriptions.add(this)
                deliver()
            }
        }

        fun deliver() {
            val isBlocked = blacklistStore.isBlacklisted(userId)
            mainHandler.post { listener?.onRestrictionsChanged(userId, isBlocked) }
        }

        override fun close() {
            listener = null
            logicHandler.post { subscriptions.remove(this) }
        }
    }
}
