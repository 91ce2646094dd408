/*
 * Watches the current user's status while a toggle is on. Starting looks up the current user id in
 * the database and launches the status subscription in the profile scope. The job is kept so that
 * cancelStatusJob can stop it later.
 */
package unnamed

import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.domain.statuses.UserStatusController
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn

class UserStatusTracker(
    private val userStatusControllerProvider: LazyProvider<UserStatusController>,
    private val profileScope: ProfileScopeHolder,
    private val appDatabase: MessagingDatabase,
    private val statusesToggleProvider: LazyProvider<StatusesToggle>
) {

    private var statusJob: Job? = null

    fun cancelStatusJob() {
        statusJob?.cancel()
    }

    fun startObservingStatuses() {
        if (statusesToggleProvider.get().isEnabled()) {
            // With no current user or user id, statusJob is set to null.
            statusJob = appDatabase.avatarDao.getCurrentUser()
                ?.userId?.let { userId ->
                    userStatusControllerProvider.get()
                        .subscribeOnUserStatus(userId)
                        .launchIn(profileScope)
                }
        }
    }
}
