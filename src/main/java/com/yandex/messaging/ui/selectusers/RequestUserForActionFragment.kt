/*
 * Supplies the user picker's brick once the activity graph is ready. It waits for the asynchronous
 * activity component, then builds a select-users graph scoped to this fragment and takes the brick
 * from it.
 */
package com.yandex.messaging.ui.selectusers

import android.app.Activity
import com.yandex.messaging.activity.MessengerComponent
import com.yandex.messaging.navigation.MessengerFragment
import unnamed.AsyncComponent
import unnamed.RequestUserForActionArguments
import unnamed.RequestUserForActionBrick

/** Picks a user for an action: its graph is built from this fragment, its arguments and permissions. */
class RequestUserForActionFragment(
    activity: Activity,
    activityComponentAsync: AsyncComponent<out MessengerComponent>
) : MessengerFragment<RequestUserForActionArguments>(activity, activityComponentAsync) {

    override suspend fun createBrick(): RequestUserForActionBrick {
        // The fragment, the arguments and the permission manager are all given before build(). The
        // brick returned is whatever the built graph's getDependencies() yields.
        return activityComponentAsync.await().selectUsersComponentBuilder
            .withFragment(this)
            .withArguments(messengerArguments)
            .withPermissionManager(permissionManager)
            .build()
            .getDependencies()
    }
}
