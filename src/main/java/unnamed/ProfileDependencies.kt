/*
 * Bundles a ProfileHolder with coroutine dispatchers, both kept private.
 */
package unnamed

import com.yandex.messaging.profile.ProfileHolder

class ProfileDependencies(
    private val profileHolder: ProfileHolder,
    private val coroutineDispatchers: CoroutineDispatchers,
)
