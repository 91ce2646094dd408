package com.yandex.messaging.internal.storage

import android.os.Handler
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import unnamed.ChatAndUser

/**
 * Emits each time the storage tells its observers that a change is complete. The observer is
 * added and removed on the notifier's logic looper, as the notifier requires.
 */
fun ChatStorageNotifier.observeCacheChanges(): Flow<Unit> = callbackFlow {
    val observer = object : ChatStorageNotifier.ObserverListener {
        override fun onComplete() {
            trySend(Unit)
        }
    }
    addObserver(observer)
    awaitClose { removeObserver(observer) }
}.flowOn(Handler(logicLooper).asCoroutineDispatcher())

/** Emits each time the stored data of the user [guid] changes. */
fun ChatStorageNotifier.observeCacheChanges(guid: String): Flow<Unit> =
    guidFlow.filter { it == guid }.map { }

/** Emits each time the stored data of the chat [chatId] changes. */
fun ChatStorageNotifier.observeChatChanges(chatId: String): Flow<String> =
    chatIdUpdateFlow.filter { it == chatId }

/** Emits each time the stored data of one of the users [guids] changes (their id). */
fun ChatStorageNotifier.observeRelatedChanges(guids: Set<String>): Flow<String> =
    guidFlow.filter { it in guids }

/**
 * Emits the internal ids of the chats whose stored data changed, each time the storage tells its
 * chat-ids listeners. The listener is added and removed on the notifier's logic looper.
 */
fun ChatStorageNotifier.chatIdsFlow(): Flow<Set<Long>> = callbackFlow {
    val listener = object : ChatStorageNotifier.ChatIdsListener {
        override fun onChatIdsChanged(organizationId: Set<Long>) {
            trySend(organizationId)
        }
    }
    addChatIdsListener(listener)
    awaitClose { removeChatIdsListener(listener) }
}.flowOn(Handler(logicLooper).asCoroutineDispatcher())

/** Emits each time the stored data of the member [chatAndUser] (a user in a chat) changes. */
fun ChatStorageNotifier.observeChanges(chatAndUser: ChatAndUser): Flow<Unit> =
    chatAndUserFlow.filter { it == chatAndUser }.map { }
