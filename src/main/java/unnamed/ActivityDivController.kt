package unnamed

import android.app.Activity

import com.yandex.messaging.div.DivController
import javax.inject.Provider as BrickProvider

/**
 * Each getDivHost() calls the provider again. The cast throws ClassCastException if it returns
 * something other than ChatTimelineView.
 */
class ActivityDivController(
    override val context: Activity,
    private val viewControllerStubProvider: BrickProvider<ChatTimelineViewStub>,
) : DivController {
    override fun getDivHost(): ChatTimelineView =
        viewControllerStubProvider.get() as ChatTimelineView
}
