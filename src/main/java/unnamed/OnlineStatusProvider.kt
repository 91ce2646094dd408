package unnamed

import kotlinx.coroutines.flow.Flow

/** The signed-in user's view of other users' presence: whether each is online and when last seen. */
interface OnlineStatusProvider {
    fun observeStatus(userId: String): Flow<OnlineStatus>
}
