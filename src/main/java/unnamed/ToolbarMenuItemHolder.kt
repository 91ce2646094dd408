/*
 * Sets up a BackButtonToolbar for chat or channel creation. It hides the divider, picks the title
 * from arguments.isChannel(), sets an 8 dp inset and adds one always-shown menu item that starts
 * hidden. Callers show or hide that item later through setMenuItemVisible.
 */
package unnamed

import android.view.MenuItem
import android.view.View
import com.yandex.dsl.views.menu.MenuShowAsAction
import com.yandex.dsl.views.setInsetPx
import com.yandex.dsl.views.setTextResource
import com.yandex.messaging.ui.toolbar.BackButtonToolbar

internal class ToolbarMenuItemHolder(
    private val ui: BackButtonToolbar,
    arguments: ChatCreateInfoArguments,
    experimentConfig: ExperimentConfig
) : BindingBrick<BackButtonToolbar>() {
    val menuItem: MenuItem

    init {
        // binding resolves to ui, a constructor property that is already assigned when init runs,
        // so the toolbar can be configured here.
        binding.let { toolbarUi ->
            toolbarUi.divider.visibility = View.GONE
            toolbarUi.titleView.setTextResource(
                if (arguments.isChannel()) {
                    StringResources.createChannelTitle
                } else {
                    StringResources.createChatTitle
                }
            )
            toolbarUi.toolbar.let { toolbar ->
                toolbar.setInsetPx(DisplayUtils.dpToPxInt(8))

                val title = toolbar.resources.getString(
                    StringResources.menuItemTitle
                );

                // Assigned once here; the item exists from construction but stays invisible until
                // setMenuItemVisible(true).
                menuItem = toolbar.menu.add(title).also { item ->
                    item.setShowAsAction(MenuShowAsAction.ALWAYS.value)
                    item.setVisible(false)

                    MenuIconHelper.setIcon(
                        item,
                        toolbar.context,
                        AttrResources.menuIcon
                    )
                }
            }
        }
    }

    override val binding: BackButtonToolbar
        get() = ui

    fun setMenuItemVisible(isVisible: Boolean) {
        menuItem.setVisible(isVisible)
    }
}
