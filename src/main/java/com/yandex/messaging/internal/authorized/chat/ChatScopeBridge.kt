/*
 * Connects callers on the UI thread to chat components that live inside the user component,
 * through suspend and Flow APIs or through callback bindings. The flows chain the user component
 * flow into its chat scope holder with flatMapLatest, so a new user component replaces the chat
 * subscription. Callback bindings go through userScopeBridge, which calls the inner callback
 * classes on the logic looper; these then subscribe on the chat scope holder and pass components
 * to the delegate. Two caches, touched only on the main thread, let getReader and bindReader
 * answer synchronously; writes from the logic looper are posted there through mainHandler.
 */
package com.yandex.messaging.internal.authorized.chat

import android.os.Handler
import android.os.Looper
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.authorized.ChatScopeHolder
import com.yandex.messaging.internal.authorized.UserComponent
import com.yandex.messaging.internal.authorized.UserComponentBinder
import com.yandex.messaging.internal.authorized.UserComponentHolder
import com.yandex.messaging.internal.authorized.userComponentFlow
import com.yandex.messaging.internal.net.Error
import java.lang.ref.WeakReference
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import unnamed.Assertions
import unnamed.CancellableCall
import unnamed.ChatComponent
import unnamed.ChatRepository
import unnamed.CoroutineDispatchers
import androidx.annotation.Keep
import unnamed.LazyProvider
import unnamed.PersistentChat
import unnamed.ProfileScopeHolder
import com.yandex.quark.utils.Result as Result2
import unnamed.Subscription
import unnamed.ThreadAsserts

/**
 * Handles binding against chat scope. The binding should be performed on UI thread.
 * Caches persistent chats and readers to speed up future bindings.
 */
class ChatScopeBridge(
    private val logicLooper: LazyProvider<Looper>,
    private val userScopeBridge: UserComponentBinder,
    private val userComponentHolder: UserComponentHolder,
    private val persistentChatReader: ChatRepository,
    internal val scopeReaderBuilder: ChatInfoHolder.Decoder,
    private val dispatchers: CoroutineDispatchers,
    private val profileCoroutineScope: ProfileScopeHolder
) {

    /**
     * Lets logic-looper code hand cache writes to the main thread, so the plain HashMaps below are
     * only read and written on one thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Entries are added but never removed here, and the first persistent chat stored for a request
     * is kept for good.
     */
    private val componentsByRequest = HashMap<ChatRequest, PersistentChat>()
    /**
     * The reader is held weakly, so once no caller keeps it, it can be collected and obtainReader
     * builds a fresh one for the same persistent chat.
     */
    private val readersByComponent = HashMap<PersistentChat, WeakReference<ChatInfoHolder>>()

    private fun findPersistentChat(chatRequest: ChatRequest): PersistentChat? {
        // Skips the repository lookup entirely when it reports no local chats, giving null.
        if (!persistentChatReader.hasLocalChats()) return null

        return persistentChatReader.getChatByRequest(chatRequest)
    }

    private fun obtainReader(chatRequest: ChatRequest): ChatInfoHolder? {
        Assertions.assertOnUiThread()

        // Looks in the request cache first, then the repository, writing a repository hit back
        // into the cache; if both miss, there is no reader.
        val persistentChat = componentsByRequest[chatRequest] ?: findPersistentChat(chatRequest)?.also {
            componentsByRequest[chatRequest] = it
        } ?: return null

        // Reuses a reader that is still alive instead of decoding a new one.
        readersByComponent[persistentChat]?.get()?.let { return it }

        val reader = scopeReaderBuilder.create(persistentChat)
        readersByComponent[persistentChat] = WeakReference(reader)
        return reader
    }

    suspend fun awaitChatComponent(chatRequest: ChatRequest): ChatComponent {
        // The upstream runs on the io dispatcher, and first() suspends until the first component
        // arrives, then cancels the flow.
        return chatComponentFlow(chatRequest)
            .flowOn(dispatchers.io)
            .first()
    }

    fun chatComponentFlow(chatRequest: ChatRequest): Flow<ChatComponent> {
        // flatMapLatest cancels the previous chat flow whenever the user component flow emits a
        // new user component.
        return userComponentHolder.userComponentFlow().flatMapLatest { userComponent ->
            userComponent.chatScopeHolder.chatComponentFlow(chatRequest)
        }.onEach { component ->
            ThreadAsserts.assertSame(logicLooper.get(), Looper.myLooper())
            // Update cache for fast synchronous binder cascades
            mainHandler.post {
                // Only fills an empty slot, so a chat already cached by obtainReader or an earlier
                // emission is not overwritten.
                if (componentsByRequest[chatRequest] == null) {
                    componentsByRequest[chatRequest] = component.persistentChat
                }
            }
        }
    }

    /**
     * Shares the caching side effect of chatComponentFlow, so collecting this also warms the
     * request cache.
     */
    fun chatFlow(chatRequest: ChatRequest): Flow<PersistentChat> {
        return chatComponentFlow(chatRequest)
            .flowOn(dispatchers.io)
            .map { chatComponent ->
                chatComponent.persistentChat
            }
    }

    fun chatInfoFlow(chatRequest: ChatRequest): Flow<Result2<ChatInfo, Error>> {
        // Unlike chatComponentFlow, this neither touches the caches nor sets a dispatcher.
        return userComponentHolder.userComponentFlow().flatMapLatest { userComponent ->
            userComponent.chatScopeHolder.chatInfoFlow(chatRequest)
        }
    }

    /**
     * Must be called only from the ui-thread.
     * Synchronously resolves storage reader from the persistent chat reader.
     */
    internal fun getReader(chatRequest: ChatRequest): ChatInfoHolder? {
        return obtainReader(chatRequest)
    }

    /**
     * Must be called only from the ui-thread.
     */
    @Keep
    fun bindComponent(
        chatRequest: ChatRequest,
        delegate: ChatBinderDelegate
    ): CancellableCall {
        Assertions.assertOnUiThread()

        // The callback is built here on the UI thread, which fixes the looper its cancel() later
        // checks against.
        val callback = ChatBinderCallback(chatRequest, delegate)
        return userScopeBridge.createCancellable(callback)
    }

    interface ChatBinderDelegate {
        fun createBinding(chatComponent: ChatComponent): CancellableCall

        fun cancel() {
            Assertions.assertOnUiThread()
        }
    }

    private inner class ChatBinderCallback(
        private val request: ChatRequest,
        private val delegate: ChatBinderDelegate
    ) : UserComponentBinder.CancellableComponentFactory, ChatScopeHolder.ComponentProvider {
        /**
         * Captured at construction, on the UI thread when created by bindComponent, because
         * cancel() arrives on that thread while the other callbacks run on the logic looper.
         */
        private val looper = Looper.myLooper()

        override fun createCancellable(component: UserComponent): CancellableCall {
            ThreadAsserts.assertSame(logicLooper.get(), Looper.myLooper())
            // Passes itself as the ComponentProvider, so the chat scope holder calls
            // provideOperation back with the resolved chat component.
            return component.chatScopeHolder.subscribeComponent(request, this)
        }

        override fun provideOperation(chatComponent: ChatComponent): CancellableCall {
            ThreadAsserts.assertSame(logicLooper.get(), Looper.myLooper())
            return delegate.createBinding(chatComponent)
        }

        override fun cancel() {
            ThreadAsserts.assertSame(looper, Looper.myLooper())
            delegate.cancel()
        }
    }

    suspend fun <T> performSync(
        chatRequest: ChatRequest,
        block: suspend (ChatComponent) -> T
    ): T {
        // Runs both the component lookup and the block in the profile scope's coroutine context
        // rather than the caller's.
        return withContext(profileCoroutineScope.coroutineContext) {
            val chatComponent = awaitChatComponent(chatRequest)
            block(chatComponent)
        }
    }

    /**
     * Must be called only from the ui-thread.
     * Synchronously resolves storage reader from the persistent chat reader.
     */
    @Keep
    fun bindReader(
        chatRequest: ChatRequest,
        delegate: ChatReaderDelegate
    ): Subscription {
        Assertions.assertOnUiThread()

        // When a cached or local persistent chat exists, the delegate gets its reader at once,
        // before any component binding completes.
        obtainReader(chatRequest)?.let { reader ->
            delegate.onReaderReady(reader)
        }

        val callback = ChatReaderCallback(chatRequest, delegate)
        return userScopeBridge.createCloseable(callback)
    }

    interface ChatReaderDelegate {
        fun onReaderReady(reader: ChatInfoHolder) {
        }

        fun createHandle(chatComponent: ChatComponent): Subscription?

        fun close() {
            Assertions.assertOnUiThread()
        }
    }

    private inner class ChatReaderCallback(
        private val request: ChatRequest,
        private val delegate: ChatReaderDelegate
    ) : UserComponentBinder.ComponentBindingListener,
        ChatScopeHolder.ComponentCallback {
        /**
         * Handle for the component currently bound; each new component replaces it.
         */
        private var currentHandle: Subscription? = null

        override fun createResource(component: UserComponent): Subscription {
            ThreadAsserts.assertSame(logicLooper.get(), Looper.myLooper())
            return component.chatScopeHolder.subscribeCallback(request, this)
        }

        override fun onComponent(chatComponent: ChatComponent) {
            ThreadAsserts.assertSame(logicLooper.get(), Looper.myLooper())

            // Update cache for fast synchronous binder cascades
            mainHandler.post {
                if (componentsByRequest[request] == null) {
                    componentsByRequest[request] = chatComponent.persistentChat
                }
            }

            // Closes the old handle before asking for a new one; createHandle may return null,
            // leaving no handle until the next component.
            currentHandle?.close()
            currentHandle = delegate.createHandle(chatComponent)
        }

        /**
         * Errors only pass the thread check; the current handle stays open.
         */
        override fun onError(error: Error) {
            ThreadAsserts.assertSame(logicLooper.get(), Looper.myLooper())
        }

        /**
         * Detaching closes the current handle but does not notify the delegate.
         */
        override fun onDetach() {
            ThreadAsserts.assertSame(logicLooper.get(), Looper.myLooper())
            currentHandle?.close()
            currentHandle = null
        }

        /**
         * Runs on the UI thread and only informs the delegate; the handle itself is closed on the
         * logic looper through onDetach.
         */
        override fun close() {
            Assertions.assertOnUiThread()
            delegate.close()
        }
    }
}
