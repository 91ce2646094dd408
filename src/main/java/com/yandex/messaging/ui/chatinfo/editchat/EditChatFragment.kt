/*
 * Creates the edit chat screen's brick by waiting for the activity's component, then building an
 * edit chat component from this fragment, its arguments and its permission manager.
 */
package com.yandex.messaging.ui.chatinfo.editchat

import android.app.Activity
import com.yandex.messaging.activity.MessengerComponent
import com.yandex.messaging.navigation.MessengerFragment
import unnamed.AsyncComponent
import unnamed.EditChatArguments
import unnamed.EditChatBrick

class EditChatFragment(
    activity: Activity,
    activityComponentAsync: AsyncComponent<MessengerComponent>
) : MessengerFragment<EditChatArguments>(activity, activityComponentAsync) {

    /**
     * Suspends until the activity component is ready, and each call builds a fresh component.
     */
    override suspend fun createBrick(): EditChatBrick {
        return activityComponentAsync.await().editChatComponentBuilder()
            .setFragment(this)
            .setArguments(messengerArguments)
            .setPermissionManager(permissionManager)
            .build()
            .brick
    }
}
