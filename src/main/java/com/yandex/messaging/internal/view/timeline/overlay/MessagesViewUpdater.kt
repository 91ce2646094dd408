/*
 * Routes message subscriptions to one CacheObserver per chat. The observer is created on first use
 * from the chat id in the ref and then reused from helpersByChat. Entries are never removed here,
 * so each observer lives as long as this updater.
 */
package com.yandex.messaging.internal.view.timeline.overlay

import com.yandex.alicekit.core.Disposable
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.entities.ChatId
import unnamed.ChatKeys
import unnamed.MessageStateUpdateObservable

class MessagesViewUpdater(
    private val messageStateUpdateObservable: MessageStateUpdateObservable
) {
    private val helpersByChat = mutableMapOf<ChatId, CacheObserver>()

    private fun getChatHelper(ref: ServerMessageRef): CacheObserver {
        val id = ChatId.from(ref.requiredChatId)
        helpersByChat[id]?.let {
            return it
        }
        // A chat id with no cached observer gets a new one, which is stored before it is returned.
        return CacheObserver(ChatKeys.of(id), messageStateUpdateObservable)
            .also { helpersByChat[id] = it }
    }

    fun subscribe(ref: ServerMessageRef, listener: CacheObserver.ChatEventListener): Disposable =
        getChatHelper(ref).subscribe(ref, listener)

    fun subscribeTranslation(ref: ServerMessageRef, translationListener: CacheObserver.ChatModuleComponent? = null): Disposable =
        getChatHelper(ref).subscribeTranslation(ref, translationListener)
}
