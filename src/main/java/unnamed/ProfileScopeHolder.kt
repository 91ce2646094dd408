/*
 * Provides a coroutine scope on the logic dispatcher that is cancelled when the profile is
 * removed. The SupervisorJob has no parent, and a failing child does not cancel its siblings.
 * cancelJob, subscribed in init, cancels them all.
 */
package unnamed

import com.yandex.messaging.internal.authorized.ProfileRemovedDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

class ProfileScopeHolder(
    dispatchers: CoroutineDispatchers,
    profileRemovedDispatcher: ProfileRemovedDispatcher
) : CoroutineScope {

    private val job = SupervisorJob(null)

    private fun cancelJob() {
        job.cancel()
    }

    override val coroutineContext: CoroutineContext = dispatchers.logic + job

    init {
        profileRemovedDispatcher.subscribe(::cancelJob)
    }
}
