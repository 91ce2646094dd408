package com.yandex.messaging.ui.debug

import android.app.Activity
import android.widget.FrameLayout
import com.yandex.bricks.BaseBrick
import com.yandex.messaging.activity.MessengerComponent
import com.yandex.messaging.navigation.MessengerFragment
import unnamed.AsyncComponent
import unnamed.DebugPanelArguments
import unnamed.ViewBrick

/**
 * The debug panel. ChatFragmentFactory constructs it with the activity and the activity component; the first
 * commit shows no brick for it, so it shows an empty view.
 */
class DebugPanelFragment(
    activity: Activity,
    activityComponentAsync: AsyncComponent<out MessengerComponent>
) : MessengerFragment<DebugPanelArguments>(activity, activityComponentAsync) {

    override suspend fun createBrick(): BaseBrick = ViewBrick(FrameLayout(requireContext()))
}
