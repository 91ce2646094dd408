/*
 * Binds a back-button toolbar and sets its title text from StringResources once, at construction.
 */
package unnamed

import com.yandex.dsl.views.setTextResource
import com.yandex.messaging.ui.toolbar.BackButtonToolbar

class ToolbarPresenter(
    override val binding: BackButtonToolbar
) : BindingBrick<BackButtonToolbar>() {

    init {
        binding.titleView.setTextResource(StringResources.toolbarTitle)
    }
}
