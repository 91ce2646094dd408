package unnamed

import com.yandex.dsl.views.setTextResource
import com.yandex.messaging.ui.toolbar.BackButtonToolbar

/** The chat creation screen's toolbar (ChatCreateBrick puts it in its toolbar slot): the back button and the screen's title. */
class ChatCreateToolbarBrick(private val toolbarUi: BackButtonToolbar) : BindingBrick<BackButtonToolbar>() {

    override val binding: BackButtonToolbar
        get() = toolbarUi

    init {
        binding.titleView.setTextResource(StringResources.createChatTitle)
    }
}
