package com.yandex.messaging.ui.starred

import android.app.Activity
import android.widget.FrameLayout
import com.yandex.bricks.BaseBrick
import com.yandex.messaging.activity.MessengerComponent
import com.yandex.messaging.navigation.MessengerFragment
import unnamed.AsyncComponent
import unnamed.StarsListArguments
import unnamed.ViewBrick

/**
 * The starred messages list. ChatFragmentFactory constructs it with the activity and the activity component; the first
 * commit shows no brick for it, so it shows an empty view.
 */
class StarredListFragment(
    activity: Activity,
    activityComponentAsync: AsyncComponent<out MessengerComponent>
) : MessengerFragment<StarsListArguments>(activity, activityComponentAsync) {

    override suspend fun createBrick(): BaseBrick = ViewBrick(FrameLayout(requireContext()))
}
