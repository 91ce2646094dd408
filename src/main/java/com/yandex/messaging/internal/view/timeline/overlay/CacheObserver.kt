package com.yandex.messaging.internal.view.timeline.overlay

import com.yandex.alicekit.core.Disposable
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.entities.MessageData
import com.yandex.messaging.internal.entities.MessageReactions
import unnamed.ChatKeys
import unnamed.MessageStateUpdateObservable

/**
 * One chat's message changes for its rows' decorations (MessagesViewUpdater keeps one a chat): rows
 * subscribe by message; while any row is subscribed the chat's stored changes are heard, and a
 * changed message's reactions go to its reactions listeners, its change to its translation listeners.
 */
class CacheObserver(
    private val chat: ChatKeys,
    private val observable: MessageStateUpdateObservable
) {
    interface ChatEventListener {
        fun onReactionsChanged(reactions: MessageReactions?)
    }

    fun interface ChatModuleComponent {
        fun onMessageChanged()
    }

    private val reactionListeners = HashMap<Long, MutableList<ChatEventListener>>()
    private val translationListeners = HashMap<Long, MutableList<ChatModuleComponent?>>()
    private var subscription: Disposable? = null

    fun subscribe(ref: ServerMessageRef, listener: ChatEventListener): Disposable =
        add(reactionListeners, ref.timestamp, listener)

    fun subscribeTranslation(ref: ServerMessageRef, listener: ChatModuleComponent?): Disposable =
        add(translationListeners, ref.timestamp, listener)

    private fun <L> add(listeners: HashMap<Long, MutableList<L>>, timestamp: Long, listener: L): Disposable {
        listeners.getOrPut(timestamp) { mutableListOf() }.add(listener)
        if (subscription == null) {
            subscription = observable.subscribe(chat, ::onMessageChanged)
        }
        return Disposable {
            val list = listeners[timestamp] ?: return@Disposable
            list.remove(listener)
            if (list.isEmpty()) listeners.remove(timestamp)
            if (reactionListeners.isEmpty() && translationListeners.isEmpty()) {
                subscription?.close()
                subscription = null
            }
        }
    }

    private fun onMessageChanged(timestamp: Long, data: MessageData) {
        reactionListeners[timestamp]?.toList()?.forEach { it.onReactionsChanged(data.reactions) }
        translationListeners[timestamp]?.toList()?.forEach { it?.onMessageChanged() }
    }
}
