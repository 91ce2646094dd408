/*
 * Exposes a flow of profile components for callers to collect.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import com.yandex.messaging.profile.ProfileComponent

interface ProfileProvider {
    fun getProfileFlow(): Flow<ProfileComponent>
}
