package unnamed

import com.yx360.profile.ui.models.PresenceStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Gives each account's presence status as a flow; null while it has none.
 */
fun interface SizeLocal {
    fun flowFor(uid: AccountKey): Flow<PresenceStatus?>

    /** No account has a status. */
    object Default : SizeLocal {
        override fun flowFor(uid: AccountKey): Flow<PresenceStatus?> = flowOf(null)
    }
}
