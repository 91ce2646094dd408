/*
 * Fragment that shows the isolated chat list. After its view is created, it maps each
 * IsolatedChatComponent emitted by isolatedComponentFlow to a ChatListComponent and inserts the
 * list brick and result host into the fragment UI. When a chat is chosen, the timeline navigation
 * it triggers reaches the caller's request handler as a ChatRequest, instead of opening a screen.
 */
package com.yandex.messaging.isolated

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.ui.timeline.ChatTimelineParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import unnamed.ChatListFragmentArgs

class MessengerChatListFragment : IsolatedFragment() {

    private val chatListTag = "chat_list"

    /**
     * Created lazily on first access, normally from onCreateView, because it needs requireContext;
     * the same UI object then lives as long as the fragment instance.
     */
    private val ui by lazy { createUi() }
    private var chatComponent: ChatListComponent? = null

    private val navigationListener = ChatListNavigationListener()

    /**
     * While this is null, chat selections are dropped.
     */
    private var requestHandler: ((ChatRequest) -> Unit)? = null

    fun setRequestHandler(handler: (ChatRequest) -> Unit) {
        requestHandler = handler
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the component reference with the view, since the component was built for that
        // view.
        chatComponent = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collected in the view lifecycle scope, so collection stops when the view is destroyed.
        // Each emission builds a new component and inserts its bricks into the slots.
        createComponentFlow()
            .onEach { component ->
                ui.contentSlot.insert(component.chatListBrick)
                ui.resultHostSlot.insert(component.scope)
                chatComponent = component
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ui.root

    private fun createComponentFlow(): Flow<ChatListComponent> {
        return isolatedComponentFlow().map(::createComponent)
    }

    /**
     * requireArguments throws if the fragment was created without arguments, so callers must set
     * them before the view is built.
     */
    private fun createComponent(component: IsolatedChatComponent): ChatListComponent {
        return component.chatListBuilder
            .withFragment(this)
            .withDelegate(navigationListener)
            .withChatListArguments(ChatListFragmentArgs(requireArguments()))
            .build()
    }

    override val screenName: String
        get() = chatListTag

    private fun createUi() = IsolatedFragmentUi(requireContext())

    /**
     * Inner class that reads requestHandler at navigation time, so a handler set after the
     * component was built is still used.
     */
    private inner class ChatListNavigationListener : IsolatedRouter.NavigationDelegate {
        override fun onNavigate(arguments: ChatTimelineParams) {
            requestHandler?.invoke(arguments.chatRequest)
        }
    }
}
