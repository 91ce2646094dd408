/*
 * Creates the global search brick once the activity's messenger component is ready. createBrick
 * suspends on the async component, then builds a search component from this fragment and its
 * messenger arguments and asks that component for the brick.
 */
package com.yandex.messaging.ui.globalsearch

import android.app.Activity
import com.yandex.messaging.activity.MessengerComponent
import com.yandex.messaging.navigation.MessengerFragment
import unnamed.AsyncComponent
import unnamed.SearchArguments

class GlobalSearchFragment(
    activity: Activity,
    activityComponentAsync: AsyncComponent<out MessengerComponent>
) : MessengerFragment<SearchArguments>(activity, activityComponentAsync) {
    override suspend fun createBrick(): GlobalSearchBrick {
        return activityComponentAsync
            .await()
            .globalSearchComponentBuilder()
            .setFragment(this)
            .setArguments(messengerArguments)
            .build()
            .createBrick()
    }
}
