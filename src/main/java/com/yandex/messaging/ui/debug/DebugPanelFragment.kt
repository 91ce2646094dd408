package com.yandex.messaging.ui.debug

import android.app.Activity
import com.yandex.bricks.BaseBrick
import com.yandex.messaging.activity.MessengerComponent
import com.yandex.messaging.navigation.MessengerFragment
import unnamed.AsyncComponent
import unnamed.DebugPanelArguments
import unnamed.DebugPanelPresenter

/**
 * The debug panel. ChatFragmentFactory constructs it with the activity and the activity component; its brick is
 * DebugPanelPresenter, which fills the panel's slot with the brick BricksFactoryHolder makes.
 */
class DebugPanelFragment(
    activity: Activity,
    activityComponentAsync: AsyncComponent<out MessengerComponent>
) : MessengerFragment<DebugPanelArguments>(activity, activityComponentAsync) {

    override suspend fun createBrick(): BaseBrick = DebugPanelPresenter(DebugPanelUi(requireActivity()), requireActivity())
}
