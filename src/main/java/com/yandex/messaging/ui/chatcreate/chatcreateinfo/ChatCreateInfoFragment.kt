package com.yandex.messaging.ui.chatcreate.chatcreateinfo

import android.app.Activity
import android.widget.FrameLayout
import com.yandex.bricks.BaseBrick
import com.yandex.messaging.activity.MessengerComponent
import com.yandex.messaging.navigation.MessengerFragment
import unnamed.AsyncComponent
import unnamed.ChatCreateInfoArguments
import unnamed.ViewBrick

/**
 * The group or channel creation info screen. ChatFragmentFactory constructs it with the activity and the activity component; the first
 * commit shows no brick for it, so it shows an empty view.
 */
class ChatCreateInfoFragment(
    activity: Activity,
    activityComponentAsync: AsyncComponent<out MessengerComponent>
) : MessengerFragment<ChatCreateInfoArguments>(activity, activityComponentAsync) {

    override suspend fun createBrick(): BaseBrick = ViewBrick(FrameLayout(requireContext()))
}
