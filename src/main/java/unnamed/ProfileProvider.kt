package unnamed

import com.yandex.messaging.profile.ProfileComponent

/**
 * Exposes the profile component as a collectable flow.
 */
interface ProfileProvider {
    fun getProfileFlow(): CollectableFlow<ProfileComponent>
}
