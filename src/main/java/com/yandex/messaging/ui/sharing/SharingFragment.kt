/*
 * Builds the sharing screen's brick from a sharing component configured with this fragment, its
 * sharing arguments and its permission manager.
 */
package com.yandex.messaging.ui.sharing

import android.app.Activity
import com.yandex.messaging.activity.MessengerComponent
import com.yandex.messaging.navigation.MessengerFragment
import unnamed.AsyncComponent
import unnamed.SharingArguments

class SharingFragment(
    activity: Activity,
    activityComponentAsync: AsyncComponent<MessengerComponent>
) : MessengerFragment<SharingArguments>(activity, activityComponentAsync) {

    override suspend fun createBrick(): SharingBrick {
        // Suspends until the asynchronous activity component is available, since the sharing
        // component builder is obtained from it.
        return activityComponentAsync.await().sharingComponentBuilder()
            .fragment(this)
            .arguments(messengerArguments)
            .permissionManager(permissionManager)
            .build()
            .brick()
    }
}
