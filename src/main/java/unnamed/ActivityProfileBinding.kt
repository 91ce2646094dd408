package unnamed

import com.yandex.messaging.activity.MessengerComponent
import com.yandex.messaging.profile.ProfileComponent

/**
 * Both components are wrapped in async factories before reaching the base class.
 */
class ActivityProfileBinding(
    activityComponent: MessengerComponent,
    profileComponent: ProfileComponent,
) : ChatFragmentFactory(
    activityComponent.activity,
    ComponentAsyncFactory.create(activityComponent),
    ComponentAsyncFactory.create(profileComponent)
)
