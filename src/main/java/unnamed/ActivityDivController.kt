package unnamed

import android.app.Activity

import com.yandex.messaging.div.DivController

/**
 * Each read of divHost calls the provider again. The cast throws ClassCastException if it returns
 * something other than ChatTimelineView.
 */
class ActivityDivController(
    override val context: Activity,
    private val viewControllerStubProvider: BrickProvider<ChatTimelineViewStub>,
) : DivController {
    override val divHost: ChatTimelineView
        get() = viewControllerStubProvider.get() as ChatTimelineView
}
