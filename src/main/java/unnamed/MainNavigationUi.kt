/*
 * Inflates the tab navigator layout for an activity and looks up its content container and three
 * navigation tabs once, at construction; a missing or mistyped view makes the cast fail
 * immediately.
 */
package unnamed

import com.yango.driver.beta.R

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.yandex.dsl.views.XmlUi
import com.yandex.messaging.views.NavTabView

class MainNavigationUi(activity: Activity) : XmlUi<View>(activity, R.layout.messagingcommon_tab_navigator) {
    val container: FrameLayout = viewFinder().find(MessengerViewIds.navigationContainer) as FrameLayout
    val primaryTab: NavTabView = viewFinder().find(MessengerViewIds.primaryTab) as NavTabView
    val secondaryTab: NavTabView = viewFinder().find(MessengerViewIds.secondaryTab) as NavTabView
    val tertiaryTab: NavTabView = viewFinder().find(MessengerViewIds.tertiaryTab) as NavTabView
}
