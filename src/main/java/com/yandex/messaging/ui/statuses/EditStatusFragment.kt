/*
 * Creates its EditStatusBrick asynchronously, building a statuses component from this fragment and
 * its arguments.
 */
package com.yandex.messaging.ui.statuses

import android.app.Activity
import com.yandex.messaging.activity.MessengerComponent
import com.yandex.messaging.navigation.MessengerFragment
import unnamed.AsyncComponent

class EditStatusFragment(
    activity: Activity,
    activityComponentAsync: AsyncComponent<out MessengerComponent>,
) : MessengerFragment<EditStatusArguments>(activity, activityComponentAsync) {
    override suspend fun createBrick(): EditStatusBrick {
        // Suspends until the activity component is ready.
        val component = activityComponentAsync.await()
        return component.statusesComponentBuilder
            .withFragment(this)
            .withArguments(messengerArguments)
            .build()
            .getBrick()
    }
}
