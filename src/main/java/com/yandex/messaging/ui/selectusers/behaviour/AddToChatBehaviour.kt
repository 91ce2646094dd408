/*
 * Lets the user pick someone to add to a chat. onCreate collects the chat's member guids into a
 * set that the view reads as its items. Picking a non-member navigates back and adds them, while
 * picking an existing member only shows an info message. onDestroy cancels the scope, which stops
 * the collection.
 */
package com.yandex.messaging.ui.selectusers.behaviour

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.GetChatMembersUseCase
import com.yandex.messaging.ui.selectusers.RequestUserForActionViewController
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import unnamed.ChatActions
import unnamed.CoroutineScopeFactory
import unnamed.GuidSetListener
import unnamed.LazyProvider
import unnamed.MessengerNavigator

internal class AddToChatBehaviour(
    private val router: MessengerNavigator,
    private val getChatMembersUseCase: GetChatMembersUseCase,
    private val view: LazyProvider<RequestUserForActionViewController>,
    private val chatRequest: ChatRequest,
    private val chatActions: ChatActions,
    coroutineScopes: CoroutineScopeFactory
) : GuidSetListener {
    private val coroutineScope = coroutineScopes.createScope(true)

    /**
     * itemGuids returns this same instance, and it is filled in place rather than replaced, so
     * callers see each later refresh.
     */
    private val memberGuids = HashSet<String>()

    private fun setMembers(guids: List<String>) {
        // Duplicates in the list collapse here, so [a, b, a] leaves two entries.
        val newSet = HashSet<String>(guids)
        memberGuids.clear()
        memberGuids.addAll(newSet)
        view.get().refreshItems()
    }

    override val itemGuids get() = memberGuids

    override fun removeItem(itemGuid: String) {
        when {
            itemGuid !in memberGuids -> {
                router.goBack()
                chatActions.addMember(itemGuid)
            }

            else -> view.get().showInfoMessage()
        }
    }

    override fun onCreate() {
        getChatMembersUseCase.load(chatRequest)
            .onEach(::setMembers)
            .launchIn(coroutineScope)
    }

    override fun onDestroy() {
        coroutineScope.coroutineContext.cancel()
    }
}
