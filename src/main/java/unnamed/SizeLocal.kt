package unnamed

import com.yx360.profile.ui.models.PresenceStatus
import kotlinx.coroutines.flow.Flow

/**
 * Gives each account's presence status as a flow; null while it has none.
 */
fun interface SizeLocal {
    fun flowFor(uid: AccountKey): Flow<PresenceStatus?>
}
