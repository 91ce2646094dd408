/*
 * Opens a chat's organizations list. createBrick waits for the activity's component, builds the
 * organizations graph from this fragment and its arguments, and returns the graph's list brick.
 */
package com.yandex.messaging.ui.chatinfo.chatorganizations

import android.app.Activity
import com.yandex.messaging.activity.MessengerComponent
import com.yandex.messaging.navigation.MessengerFragment
import unnamed.AsyncComponent
import unnamed.ChatOrganizationsListArguments

/** A chat's organizations list: its graph is built from this fragment and its arguments. */
class ChatOrganizationsListFragment(
    activity: Activity,
    activityComponentAsync: AsyncComponent<out MessengerComponent>
) : MessengerFragment<ChatOrganizationsListArguments>(activity, activityComponentAsync) {

    /**
     * Suspends until the activity component is ready, then builds a fresh graph on each call.
     */
    override suspend fun createBrick(): ChatOrganizationsListBrick {
        return activityComponentAsync.await().chatOrganizationsComponentBuilder
            .setArguments(messengerArguments)
            .setFragment(this)
            .build()
            .listBrick
    }
}
