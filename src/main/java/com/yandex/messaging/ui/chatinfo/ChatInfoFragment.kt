/*
 * Chat-info screen host: it awaits the activity component, builds a chat-info component from this
 * fragment and its ChatInfoPresenter arguments, and returns the resulting ChatInfoFragmentBrick,
 * typed concretely rather than as plain Brick.
 */
package com.yandex.messaging.ui.chatinfo

import android.app.Activity
import com.yandex.messaging.activity.MessengerComponent
import com.yandex.messaging.navigation.MessengerFragment
import unnamed.AsyncComponent
import unnamed.ChatInfoPresenter

internal class ChatInfoFragment(
    activity: Activity,
    activityComponentAsync: AsyncComponent<out MessengerComponent>
): MessengerFragment<ChatInfoPresenter>(activity, activityComponentAsync) {
    override suspend fun createBrick(): ChatInfoFragmentBrick {
        return activityComponentAsync.await().chatInfoComponentBuilder()
            .withFragment(this)
            .withArguments(messengerArguments)
            .build()
            .brick()
    }
}
