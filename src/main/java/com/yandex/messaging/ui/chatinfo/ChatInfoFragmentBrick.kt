/*
 * Drives the chat-info screen once attached: it logs the view as shown, then has the view
 * controller set up the UI, handing it a callback that reopens the chat timeline with search open.
 */
package com.yandex.messaging.ui.chatinfo

import com.yandex.messaging.internal.entities.ChatNamespaces
import com.yandex.messaging.ui.timeline.ChatTimelineParams
import unnamed.UiBrick
import unnamed.ChatInfoPresenter
import unnamed.ChatInfoRouter
import unnamed.ChatRequests
import unnamed.ChatSource
import unnamed.MessengerNavigator

class ChatInfoFragmentBrick internal constructor(
    override val ui: ChatInfoFragmentUi,
    arguments: ChatInfoPresenter,
    private val viewController: ChatInfoViewController,
    private val viewShownLogger: ChatInfoRouter,
    private val router: MessengerNavigator
) : UiBrick<ChatInfoFragmentUi>() {

    private val chatId = arguments.chatId
    /**
     * Computed once from the construction-time chat id and passed to initUi on each attach.
     */
    private val namespaced = ChatNamespaces.isNamespaced(chatId)

    override fun onBrickAttach() {
        super.onBrickAttach()
        viewShownLogger.logViewShown(ui.root, "chatinfo", chatId)
        viewController.initUi(namespaced, ::openChatWithSearch)
    }

    private fun openChatWithSearch() {
        // The chat is addressed as an existing chat by its id, with ChatInfo as the source.
        router.openTimeline(
            ChatTimelineParams(
                ChatSource.ChatInfo,
                ChatRequests.createExistingChat(chatId),
                openSearch = true
            )
        )
    }
}
