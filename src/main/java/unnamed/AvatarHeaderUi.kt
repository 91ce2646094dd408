/*
 * Inflates the avatar header layout through XmlUi and looks up its avatar stack, title, divider
 * and subtitle views once at construction, exposing them as properties for callers to fill.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.widget.TextView

import com.yandex.dsl.views.XmlUi
import com.yandex.messaging.views.AvatarStackView

class AvatarHeaderUi(activity: Activity) : XmlUi<View>(activity, ChatCreateLayout.avatarHeader), RootViewProvider<View> {
    val avatarStackView = viewFinder().find(ViewIds.avatarStack) as AvatarStackView
    val titleView = viewFinder().find(ViewIds.title) as TextView
    val dividerView = viewFinder().find(ViewIds.divider)
    val subtitleView = viewFinder().find(ViewIds.subtitle) as TextView
}
