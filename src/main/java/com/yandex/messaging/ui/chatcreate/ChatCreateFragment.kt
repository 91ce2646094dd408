/*
 * Creates the chat-creation brick once the activity component is ready. It suspends until the
 * async component resolves, then takes its navigator and invite sharer. From these it builds a
 * ChatCreateComponent whose user-list delegate is bound to this fragment.
 */
package com.yandex.messaging.ui.chatcreate

import android.app.Activity
import com.yandex.bricks.Brick
import com.yandex.messaging.activity.MessengerComponent
import com.yandex.messaging.navigation.MessengerFragment
import unnamed.AsyncComponent
import unnamed.ChatCreateArguments
import unnamed.ChatCreateConfiguration

class ChatCreateFragment(activity: Activity, activityComponentAsync: AsyncComponent<MessengerComponent>): MessengerFragment<ChatCreateArguments>(activity, activityComponentAsync) {
    override suspend fun createBrick(): Brick {
        // Suspends here until the activity component resolves, so no brick exists before then.
        val activityComponent = activityComponentAsync.await()
        val navigator = activityComponent.messengerNavigator
        val sharer = activityComponent.inviteSharer

        return activityComponent.chatCreateComponentBuilder()
            .withPermissionManager(permissionManager)
            .withConfiguration(ChatCreateConfiguration(true))
            .withUserListDelegate(ChatCreateUserListDelegate(navigator, sharer, this))
            .build().createBrick()
    }
}
