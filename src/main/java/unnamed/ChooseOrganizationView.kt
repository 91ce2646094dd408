/*
 * Inflates the choose_organization layout as a FrameLayout-rooted XmlUi and attaches the given
 * ChooseOrganizationBrick to the layout's slot view as soon as the object is constructed.
 */
package unnamed

import com.yango.driver.beta.R

import android.app.Activity
import android.widget.FrameLayout

import com.yandex.bricks.BrickSlotView
import com.yandex.dsl.views.XmlUi
import com.yandex.messaging.ui.settings.ChooseOrganizationBrick

internal class ChooseOrganizationView(
    activity: Activity,
    val chooseOrganizationBrick: ChooseOrganizationBrick
) : XmlUi<FrameLayout>(activity, R.layout.choose_organization) {
    private val slotView = viewFinder().find(R.id.choose_organization_slot) as BrickSlotView

    init {
        chooseOrganizationBrick.attachTo(slotView)
    }
}
