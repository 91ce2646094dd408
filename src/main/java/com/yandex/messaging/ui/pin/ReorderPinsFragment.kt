package com.yandex.messaging.ui.pin

import android.app.Activity
import android.widget.FrameLayout
import com.yandex.bricks.BaseBrick
import com.yandex.messaging.activity.MessengerComponent
import com.yandex.messaging.navigation.MessengerFragment
import unnamed.AsyncComponent
import unnamed.ReorderPinsArguments
import unnamed.ViewBrick

/**
 * The pinned chats reorder screen. ChatFragmentFactory constructs it with the activity and the activity component; the first
 * commit shows no brick for it, so it shows an empty view.
 */
class ReorderPinsFragment(
    activity: Activity,
    activityComponentAsync: AsyncComponent<out MessengerComponent>
) : MessengerFragment<ReorderPinsArguments>(activity, activityComponentAsync) {

    override suspend fun createBrick(): BaseBrick = ViewBrick(FrameLayout(requireContext()))
}
