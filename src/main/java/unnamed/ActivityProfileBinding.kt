/*
 * Hands ChatFragmentFactory the messenger component's activity plus both components wrapped in
 * already completed deferreds, so awaiting either returns at once.
 */
package unnamed

import com.yandex.messaging.activity.MessengerComponent
import com.yandex.messaging.profile.ProfileComponent
import kotlinx.coroutines.CompletableDeferred

class ActivityProfileBinding(
    activityComponent: MessengerComponent,
    profileComponent: ProfileComponent,
) : ChatFragmentFactory(
    activityComponent.activity,
    CompletableDeferred(activityComponent),
    CompletableDeferred(profileComponent)
)
