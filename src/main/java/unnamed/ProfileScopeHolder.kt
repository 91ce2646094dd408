package unnamed

import com.yandex.messaging.internal.authorized.ProfileRemovedDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

class ProfileScopeHolder(
    dispatchers: CoroutineDispatchers,
    profileRemovedDispatcher: ProfileRemovedDispatcher
) : CoroutineScope {

    private val job = JM4.b(null)

    private fun cancelJob() {
        job.cancel()
    }

    /**
     * Every coroutine in this scope shares job, so a single profile removal cancels them all.
     */
    override val coroutineContext: CoroutineContext = dispatchers.scopeDispatcher() + job

    init {
        profileRemovedDispatcher.subscribe(::cancelJob)
    }
}
