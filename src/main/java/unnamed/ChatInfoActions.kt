package unnamed

import com.yandex.messaging.internal.entities.ChatNamespaces

/**
 * What chat info's rows open: the participants (subscribers in a channel), the chat's
 * organizations, the chat's editor and its starred messages; leaving the chat opens the chat list, closing the
 * chat's screens.
 */
class ChatInfoActions(
    private val arguments: ChatInfoPresenter,
    private val router: MessengerNavigator,
    private val chatActions: ChatActions
) {
    private val chatRequest = ChatRequests.createExistingChat(arguments.chatId)

    fun onExit() {
        chatActions.leaveChat(chatRequest)
        router.openForward(ChatListFragmentArgs(ChatSource.ChatInfo))
    }

    fun onParticipantsButtonTapped() {
        router.openSearch(ParticipantsArguments(ChatSource.ChatInfo, arguments.chatId, ChatNamespaces.isChannel(arguments.chatId)))
    }

    fun onChatOrganizationsListTapped() {
        router.openBrowser(ChatOrganizationsListArguments(ChatSource.ChatInfo))
    }

    fun onEdit() {
        router.openProfile(EditChatArguments(ChatSource.ChatInfo))
    }

    fun onStarredList() {
        router.openFolder(StarsListArguments(ChatSource.ChatInfo, arguments.chatId))
    }
}
