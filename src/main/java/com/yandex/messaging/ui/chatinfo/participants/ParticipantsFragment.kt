/*
 * Builds the participants screen's brick once the activity's component is ready: createBrick
 * suspends until that component arrives, then feeds the participants builder and returns the brick
 * of the built graph.
 */
package com.yandex.messaging.ui.chatinfo.participants

import android.app.Activity
import com.yandex.messaging.activity.MessengerComponent
import com.yandex.messaging.navigation.MessengerFragment
import unnamed.AsyncComponent
import unnamed.ParticipantsArguments

/** A chat's participants search: its graph is built from this fragment, its arguments and permissions. */
class ParticipantsFragment(
    activity: Activity,
    activityComponentAsync: AsyncComponent<out MessengerComponent>
) : MessengerFragment<ParticipantsArguments>(activity, activityComponentAsync) {

    override suspend fun createBrick(): ParticipantsBrick {
        // await suspends the coroutine until the activity component exists, so the builder is
        // never reached before it; build runs on every call.
        return activityComponentAsync.await().participantsComponentBuilder
            .withArguments(messengerArguments)
            .withPermissionManager(permissionManager)
            .withFragment(this)
            .build()
            .getBrick()
    }
}
