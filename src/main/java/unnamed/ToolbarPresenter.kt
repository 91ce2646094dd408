package unnamed

import com.yandex.dsl.views.setTextResource
import com.yandex.messaging.ui.toolbar.BackButtonToolbar

class ToolbarPresenter(
    override val ui: BackButtonToolbar
) : BindingBrick<BackButtonToolbar>() {

    /**
     * The title is set once at construction and never reapplied.
     */
    init {
        ui.titleView.setTextResource(StringResources.toolbarTitle)
    }
}
