package com.yandex.messaging.ui.blocked

import android.app.Activity
import android.widget.FrameLayout
import com.yandex.bricks.BaseBrick
import com.yandex.messaging.activity.MessengerComponent
import com.yandex.messaging.navigation.MessengerFragment
import unnamed.AsyncComponent
import unnamed.BlockedUsersNavArgs
import unnamed.ViewBrick

/**
 * The blocked users list (the screen before its Compose form). ChatFragmentFactory constructs it with the activity and the activity component; the first
 * commit shows no brick for it, so it shows an empty view.
 */
class BlockedUsersFragment(
    activity: Activity,
    activityComponentAsync: AsyncComponent<out MessengerComponent>
) : MessengerFragment<BlockedUsersNavArgs>(activity, activityComponentAsync) {

    override suspend fun createBrick(): BaseBrick = ViewBrick(FrameLayout(requireContext()))
}
