package unnamed

import android.database.Cursor
import com.yandex.messaging.core.net.entities.RestrictionsBucket

/**
 * Keeps a user blacklist that applyRestrictions replaces wholesale. Subclasses supply the storage,
 * clearing, insertion and queries.
 */
abstract class RestrictionsBlacklistStore {
    abstract fun isBlacklisted(userId: String): Boolean

    abstract fun queryBlacklist(): Cursor

    abstract val blacklist: List<String>

    protected abstract fun clearBlacklist()
    protected abstract fun insertEntities(entities: List<BlacklistEntity>)
    fun applyRestrictions(restrictions: RestrictionsBucket.Value) {
        clearBlacklist()
        // Clearing runs first, so a null blacklist leaves the store empty. Each id becomes a
        // BlacklistEntity flagged true, and the !! throws if any id is null.
        restrictions.blacklist?.let { list ->
            insertEntities(list.map { BlacklistEntity(it!!, true) })
        }
    }
}
