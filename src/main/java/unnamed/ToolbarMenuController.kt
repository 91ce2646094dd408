/*
 * Sets up a back-button toolbar once, in the constructor. It hides the brick slot, picks both the
 * title and the action item's text from the same showSecondaryActionText flag, and sets an 8 dp
 * inset converted to pixels. It then adds one action item that is always shown as an action but
 * starts hidden, tinted with the toolbar action color. Callers reach that item through
 * actionMenuItem, and it stays hidden until they make it visible.
 */
package unnamed

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.yandex.dsl.views.menu.MenuShowAsAction
import com.yandex.dsl.views.setInsetPx
import com.yandex.dsl.views.setTextResource
import com.yandex.messaging.ui.toolbar.BackButtonToolbar

class ToolbarMenuController(
    private val toolbarUi: BackButtonToolbar,
    arguments: ToolbarArguments
) : BindingBrick<BackButtonToolbar>() {

    val actionMenuItem: MenuItem

    override val binding: BackButtonToolbar
        get() = toolbarUi

    init {
        val ui = binding
        ui.brickSlot.slotView.visibility = View.GONE
        ui.titleView.setTextResource(
            if (arguments.showSecondaryActionText) {
                StringResources.secondary_title
            } else {
                StringResources.primary_title
            }
        )

        val toolbar: Toolbar = ui.toolbar
        toolbar.setInsetPx(DisplayUtils.dpToPxInt(8))

        val actionMenuItem = toolbar.menu.add(
            if (arguments.showSecondaryActionText) {
                StringResources.secondary_action
            } else {
                StringResources.primary_action
            }
        ).apply {
            setShowAsAction(MenuShowAsAction.ALWAYS.value)
            isVisible = false
        }
        MenuIconHelper.tintIcon(
            actionMenuItem, toolbar.context, AttrResources.toolbarActionColor
        )
        this.actionMenuItem = actionMenuItem
    }
}
