package unnamed

import com.yx360.profile.ui.models.PresenceStatus
import kotlinx.coroutines.flow.StateFlow

/** An account's presence status as the profile library shows it. */
typealias AccountStatus = PresenceStatus

/** Each account's presence status for the profile library (ProfileAccountStatusFactoryImpl). */
interface ProfileAccountStatusFactory {
    fun statusFlowFor(uid: AccountKey): StateFlow<AccountStatus?>
}
