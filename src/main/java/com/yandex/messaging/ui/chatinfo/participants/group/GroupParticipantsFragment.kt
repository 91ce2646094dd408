/*
 * Creates the brick for the group participants screen. It waits for the asynchronous messenger
 * component, then builds the group participants component from this fragment, its messenger
 * arguments and its permission manager.
 */
package com.yandex.messaging.ui.chatinfo.participants.group

import android.app.Activity

import com.yandex.messaging.activity.MessengerComponent
import com.yandex.messaging.navigation.MessengerFragment

import unnamed.AsyncComponent
import unnamed.GroupArguments

class GroupParticipantsFragment(
    activity: Activity,
    activityComponentAsync: AsyncComponent<MessengerComponent>
) : MessengerFragment<GroupArguments>(activity, activityComponentAsync) {

    /**
     * Suspends until activityComponentAsync has a component. The result is a new brick from the
     * built subcomponent.
     */
    override suspend fun createBrick(): GroupParticipantsBrick {
        return activityComponentAsync.await()
            .groupParticipantsComponentBuilder()
            .fragment(this)
            .arguments(messengerArguments)
            .permissionManager(permissionManager)
            .build()
            .brick()
    }
}
