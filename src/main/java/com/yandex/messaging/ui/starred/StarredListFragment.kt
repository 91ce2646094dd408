package com.yandex.messaging.ui.starred

import android.app.Activity
import com.yandex.bricks.BaseBrick
import com.yandex.messaging.activity.MessengerComponent
import com.yandex.messaging.navigation.MessengerFragment
import unnamed.AsyncComponent
import unnamed.StarsListArguments

/**
 * The starred messages list of the arguments' chat. ChatFragmentFactory constructs it with the activity and the activity
 * component, whose starred graph builds the list.
 */
class StarredListFragment(
    activity: Activity,
    activityComponentAsync: AsyncComponent<out MessengerComponent>
) : MessengerFragment<StarsListArguments>(activity, activityComponentAsync) {

    override suspend fun createBrick(): BaseBrick =
        activityComponentAsync.await().starredComponentBuilder.withArguments(messengerArguments).build().brick
}
