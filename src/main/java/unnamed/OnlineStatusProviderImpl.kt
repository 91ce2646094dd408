package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Other users' presence as the user's socket hears it (heartbeats). The socket to the backend's
 * stand-in never connects, and while disconnected every user reads as offline with no heartbeat
 * yet (OnlineSubscriptions' rule; -1 marks "no heartbeat yet").
 */
class OnlineStatusProviderImpl : OnlineStatusProvider {
    override fun observeStatus(userId: String): Flow<OnlineStatus> = flowOf(OnlineStatus(isOnline = false, lastSeenMs = -1L))
}
