/*
 * Builds and shows a bottom-sheet menu for one media browser item. The caller passes a list of
 * menu actions, and show turns each into a dialog action: delete goes to the media browser
 * navigator, pin calls the chat actions for the item's message, and a builder entry supplies its
 * own action. The resulting list is then handed, with the title and appearance, to the
 * bottom-sheet menu.
 */
package unnamed

import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.internal.LocalMessageRef

class ChatMediaMenu(
    private val chatRequest: ExistingChatRequest,
    private val dialogMenu: BottomSheetMenu,
    private val actions: ChatActions,
    private val navigator: MediaBrowserNavigator,
) {

    private fun createDeleteAction(mediaBrowserItem: MediaBrowserItem): BottomSheetMenu.DialogAction {
        val messageRef = mediaBrowserItem.messageRef
        return BottomSheetMenu.DialogAction(
            iconRes = Drawables.deleteIcon,
            titleRes = StringResources.deleteTitle
        ) {
            navigator.deleteMessage(messageRef)
        }
    }

    private fun createPinAction(messageRef: LocalMessageRef): BottomSheetMenu.DialogAction {
        // The pin request identifies the message by its timestamp wrapped in IdHolder.
        val messageId = IdHolder(messageRef.timestamp)
        return BottomSheetMenu.DialogAction(
            iconRes = Drawables.pinIcon,
            titleRes = StringResources.pinTitle
        ) {
            actions.pinMessages(chatRequest, setOf(messageId), false)
        }
    }

    fun show(
        title: String,
        mediaBrowserItem: MediaBrowserItem,
        menuActions: List<MenuAction>,
        appearance: BottomSheetMenu.Appearance = BottomSheetMenu.Appearance.DEFAULT,
    ) {
        // Every branch yields a non-null action, so the list keeps one entry per input, in the
        // same order.
        val dialogActions: List<BottomSheetMenu.DialogAction> = menuActions.mapNotNull { action ->
            when (action) {
                MenuAction.DeleteAction -> createDeleteAction(mediaBrowserItem)
                MenuAction.PinAction -> createPinAction(mediaBrowserItem.messageRef)
                is MenuAction.BuilderAction -> action.builder()
            }
        }
        dialogMenu.show(title, dialogActions, appearance)
    }

    sealed class MenuAction {
        class BuilderAction(val builder: () -> BottomSheetMenu.DialogAction) : MenuAction()

        object DeleteAction : MenuAction()

        object PinAction : MenuAction()
    }
}
