package unnamed

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.chat.ChatRole
import com.yandex.messaging.internal.authorized.chat.ChatScopeBridge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Tells of participants joining or leaving a role of a chat as the chat's graph stores them: the
 * admins (ChatAdminsController) and the members (ChatMembersController). The first stored set is
 * what the listener starts from; each later change is told as added and removed ids. No store
 * holds a channel's subscribers, so that role tells nothing. The listener is called on the main
 * thread.
 */
class ChatParticipantsObservable(
    private val chatScopeBridge: ChatScopeBridge,
    private val dispatchers: CoroutineDispatchers,
) : ParticipantsObservable {

    override fun observeRole(
        listener: ParticipantsObservable.Listener,
        chatRequest: ChatRequest,
        role: ChatRole,
    ): Subscription {
        val scope = CoroutineScope(dispatchers.main)
        scope.launch {
            var known: Set<String>? = null
            chatScopeBridge.chatComponentFlow(chatRequest)
                .flatMapLatest { roleIds(it, role) }
                .collect { ids ->
                    known?.let { old ->
                        (ids - old).forEach(listener::onParticipantAdded)
                        (old - ids).forEach(listener::onParticipantRemoved)
                    }
                    known = ids
                }
        }
        return Subscription { scope.cancel() }
    }

    private fun roleIds(chat: ChatComponent, role: ChatRole): Flow<Set<String>> = when (role) {
        ChatRole.Admin -> callbackFlow {
            val subscription = chat.chatAdminsController.subscribe(object : ChatAdminsController.Listener {
                override fun onAdminsChanged(admins: MutableList<String>) {
                    trySend(admins.toSet())
                }
            })
            awaitClose { subscription.close() }
        }
        ChatRole.Member -> chat.members().participantsFlow().map { it.toSet() }
        ChatRole.Subscriber -> emptyFlow()
    }
}
