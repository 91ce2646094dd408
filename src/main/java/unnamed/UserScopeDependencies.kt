/*
 * Holds a user component holder, a profile scope holder and a thread config as private constructor
 * properties.
 */
package unnamed

import com.yandex.messaging.internal.authorized.UserComponentHolder

class UserScopeDependencies(
    private val userComponentHolder: UserComponentHolder,
    private val profileCoroutineScope: ProfileScopeHolder,
    private val threadConfig: ThreadConfig
)
