/*
 * Inflated view that shows or hides a Dnd warning. show makes the root visible, fills the resource
 * message with the warning's display name and sets its status icon. hide collapses the root with
 * GONE, so it takes no layout space.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.yandex.dsl.views.XmlUi
import com.yandex.messaging.domain.statuses.GetDndWarningUseCase

class DndWarningView(
    activity: Activity
) : XmlUi<FrameLayout>(activity, LayoutIds.dndWarning) {

    val warningContainer: View = viewFinder().find(ViewIds.dndWarningContainer)
    private val iconView: ImageView = viewFinder().find(ViewIds.dndWarningIcon) as ImageView
    private val messageText: TextView = viewFinder().find(ViewIds.dndWarningText) as TextView

    fun hide() {
        root.visibility = View.GONE
    }

    fun show(warning: GetDndWarningUseCase.DndWarningViewData) {
        root.visibility = View.VISIBLE
        messageText.text = root.resources.getString(StringIds.dndWarningMessage, warning.displayName)
        iconView.setImageResource(warning.statusIcon)
    }
}
