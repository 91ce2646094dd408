/*
 * Maps chat requests to shared ChatComponent instances and delivers those components, or ChatInfo,
 * to subscribers. It caches the resolved PersistentChat for each request and one component for
 * each chat. Public subscriptions go through ChildRequestRedirect, which first resolves the parent
 * chat of a thread request (fetching it through ChatFetchManager if needed) and then starts the
 * real subscriber with the child request. Each subscriber either resolves its chat at once from
 * the repository or starts a fetch and finishes in onChatId. Info subscribers sit in a shared
 * callback list so notifyChatChanged can push fresh info to them. Once the profile is removed, new
 * subscriptions get empty handles.
 */
package com.yandex.messaging.internal.authorized

import unnamed.Cancelable
import com.yandex.messaging.ChatAliasRequest
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.CreateChannelRequest
import com.yandex.messaging.CreateFamilyChatRequest
import com.yandex.messaging.CreateGroupChatRequest
import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.InviteChatRequest
import com.yandex.messaging.InviteThreadChatRequest
import com.yandex.messaging.PrivateChatRequest
import com.yandex.messaging.ThreadChatRequest
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.InviteThread
import com.yandex.messaging.internal.authorized.ChatFetchManager.ChatFetchCallback
import com.yandex.messaging.internal.entities.ChatId
import com.yandex.messaging.internal.net.Error
import com.yandex.messaging.internal.storage.CacheStorage
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import unnamed.Assertions
import unnamed.CallbackList
import unnamed.ChatComponent
import unnamed.ChatInfoCache
import unnamed.ChatRepository
import unnamed.ChatRequests as ChatRequestFactory
import unnamed.Disposable
import unnamed.ChatRequestMapper
import unnamed.CloseableDelegate
import unnamed.CoroutineDispatchers
import unnamed.LazyProvider
import unnamed.LightRequestHolder
import unnamed.PersistentChat
import com.yandex.quark.utils.Result as Result2

class ChatScopeHolder(
    private val dispatchers: CoroutineDispatchers,
    private val chatComponentBuilder: ChatComponent.Factory,
    private val cacheStorage: CacheStorage,
    private val persistentChatReader: ChatRepository,
    private val createController: LazyProvider<ChatFetchManager>,
    private val profileRemovedDispatcher: ProfileRemovedDispatcher,
    private val chatInfoCache: ChatInfoCache
) {

    /**
     * Holds one component per chat. getOrCreateComponent replaces an entry whose component was
     * built from a stub chat when it is called with a non-stub chat.
     */
    private val componentsByChatId = hashMapOf<PersistentChat, ChatComponent>()
    /**
     * Caches resolved chats by request; resolveChat re-reads stub entries from the repository, and
     * null results are never stored.
     */
    private val chatIdsByRequest = hashMapOf<ChatRequest, PersistentChat>()
    /**
     * Holds only InfoRequestSubscriber instances, each added in its init and removed in its close.
     */
    private val listeners = CallbackList<InfoRequestSubscriber>()

    /**
     * A single cursor that is reused across calls and reset at the start of every
     * notifyChatChanged pass.
     */
    private val listenerIterator = listeners.cursor()

    /**
     * Requires the holder to be built on the dispatcher's thread, the same thread the plain
     * HashMaps above are used from.
     */
    init {
        dispatchers.checkThread()
    }

    /**
     * Returns the cached chat unless it is missing or a stub, in which case the repository is
     * asked. If the repository returns null, null is returned even though a cached stub stays in
     * the map.
     */
    private fun resolveChat(chatRequest: ChatRequest): PersistentChat? {
        var chat = chatIdsByRequest[chatRequest]
        if (chat == null || chat.isStub) {
            chat = persistentChatReader.getChatByRequest(chatRequest)
            if (chat != null) {
                chatIdsByRequest[chatRequest] = chat
            }
        }
        return chat
    }

    /**
     * Builds a component with the given request the first time a chat is seen, or when the stored
     * component wraps a stub and the new chat does not.
     */
    private fun getOrCreateComponent(
        chat: PersistentChat,
        request: ChatRequest
    ): ChatComponent {
        dispatchers.checkThread()
        var component = componentsByChatId[chat]
        if (component == null || (component.persistentChat.isStub && !chat.isStub)) {
            component = chatComponentBuilder.create(chat, request)
            componentsByChatId[chat] = component
        }
        return component
    }

    private fun createComponentSubscriber(
        delegate: ComponentProvider,
        childRequest: ChatRequest
    ) = ComponentSubscriber(childRequest, delegate)

    private fun createInfoSubscriber(
        callback: ChatInfoCallback,
        childRequest: ChatRequest
    ): Disposable {
        return InfoRequestSubscriber(childRequest, callback)
    }

    private fun createCallbackSubscriber(
        callback: ComponentCallback,
        childRequest: ChatRequest
    ): Disposable {
        return ComponentRequestSubscriber(childRequest, callback)
    }

    /**
     * Yields the parent chat id string only when the id parses as a thread id, and null for any
     * other id.
     */
    private fun extractParentId(chatId: String?): String? =
        (ChatId.parse(chatId) as? ChatId.ThreadId)?.parent()?.asString()

    // Request of the parent chat for thread requests, null for any other request
    private fun resolveParentRequest(request: ChatRequest): ChatRequest? = request.accept(object : ChatRequest.Visitor<ChatRequest?> {
        override fun visitSavedMessages() = null

        override fun visitPrivateChat(request: PrivateChatRequest) = null

        override fun visitCreateChannel(request: CreateChannelRequest) = null

        override fun visitCreateFamilyChat(request: CreateFamilyChatRequest) = null

        override fun visitCreateGroupChat(request: CreateGroupChatRequest) = null

        // An existing-chat request counts as a thread request only when its id parses as a thread
        // id; it is then mapped to an existing-chat request for the parent id.
        override fun visitExistingChat(request: ExistingChatRequest): ChatRequest? {
            val parentId = extractParentId(request.id()) ?: return null
            return ChatRequestFactory.createExistingChat(parentId)
        }

        override fun visitInviteChat(request: InviteChatRequest) = null

        override fun visitInviteThreadChat(request: InviteThreadChatRequest): ChatRequest = request.inviteChat

        override fun visitThreadChat(request: ThreadChatRequest): ChatRequest = request.existingChat

        override fun visitChatAlias(request: ChatAliasRequest) = null
    })

    /**
     * Each collector opens its own subscription. Components arrive via trySend, possibly during
     * subscribeCallback itself, and cancelling the collector closes the subscription. Errors are
     * dropped by ComponentChannelSender, so this flow never fails.
     */
    fun chatComponentFlow(chatRequest: ChatRequest): Flow<ChatComponent> {
        return callbackFlow {
            val subscription = subscribeCallback(chatRequest, ComponentChannelSender(this))
            awaitClose(ChatComponentFlowDisposer(subscription))
        }
    }

    /**
     * Emits Success once the component is ready and again on each chat change, and Failure on
     * fetch errors; a failure does not close the flow.
     */
    fun chatInfoFlow(chatRequest: ChatRequest): Flow<Result2<ChatInfo, Error>> {
        return callbackFlow<Result2<ChatInfo, Error>> {
            val subscription = subscribeInfo(chatRequest, InfoChannelSender(this))
            awaitClose(ChatInfoFlowDisposer(subscription))
        }
    }

    /**
     * The cache entry is invalidated before the listeners run, so getInfo inside onChatChanged
     * reloads from storage and repopulates the cache.
     */
    fun notifyChatChanged(chatId: String) {
        chatInfoCache.invalidate(chatId)
        listenerIterator.reset()
        while (listenerIterator.hasNext()) {
            listenerIterator.next().onChatChanged(chatId)
        }
    }

    /**
     * When the chat resolves at once, the delegate's own Cancelable is returned directly and no
     * parent resolution is done. Otherwise a redirect without an error callback is returned, and
     * fetch errors reach no one.
     */
    fun subscribeComponent(request: ChatRequest, delegate: ComponentProvider): Cancelable {
        dispatchers.checkThread()
        return if (profileRemovedDispatcher.isRemoved) {
            Cancelable.empty()
        } else {
            val chat = resolveChat(request)
            if (chat != null) {
                delegate.provideOperation(getOrCreateComponent(chat, request))
            } else {
                ChildRequestRedirect(request) { r -> createComponentSubscriber(delegate, r) }
            }
        }
    }

    /**
     * Always goes through the redirect. Errors raised before a child subscriber exists go to
     * callback.onError, and later ones are forwarded to the child.
     */
    fun subscribeInfo(request: ChatRequest, callback: ChatInfoCallback): Disposable {
        dispatchers.checkThread()
        return if (profileRemovedDispatcher.isRemoved) {
            Disposable.EMPTY!!
        } else {
            ChildRequestRedirect(request, callback::onError) { r -> createInfoSubscriber(callback, r) }
        }
    }

    fun subscribeCallback(request: ChatRequest, callback: ComponentCallback): Disposable {
        dispatchers.checkThread()
        return if (profileRemovedDispatcher.isRemoved) {
            Disposable.EMPTY!!
        } else {
            ChildRequestRedirect(request, callback::onError) { r -> createCallbackSubscriber(callback, r) }
        }
    }

    /**
     * Never starts a fetch: it returns null when neither the request cache nor the repository
     * knows the chat. Otherwise it returns a component, creating one if needed.
     */
    fun getComponentIfReady(chatRequest: ChatRequest): ChatComponent? {
        dispatchers.checkThread()
        val chat = resolveChat(chatRequest)
        return chat?.let {
            getOrCreateComponent(it, chatRequest)
        }
    }

    fun getComponentById(chatId: String): ChatComponent? {
        dispatchers.checkThread()
        return getComponentIfReady(ChatRequestFactory.createExistingChat(chatId))
    }

    /**
     * Starts a fetch in init, and once the chat id arrives hands the component to the delegate. It
     * keeps the returned Cancelable in subOperation until close assigns null to both handles.
     */
    private inner class ComponentSubscriber(
        private val request: ChatRequest,
        private val delegate: ComponentProvider
    ) : Disposable, ChatFetchCallback {

        private var createChatDisposable: Disposable? by CloseableDelegate()
        private var subOperation: Cancelable? by LightRequestHolder()

        init {
            createChatDisposable = createController.get().fetchChat(request, this)
        }

        override fun onChatId(chatId: String) {
            dispatchers.checkThread()
            createChatDisposable = null
            // Throws IllegalArgumentException if the repository does not know the id reported by
            // the fetch. The component is still keyed to the original request, not to the
            // existing-chat lookup request.
            val chat = requireNotNull(resolveChat(ChatRequestFactory.createExistingChat(chatId)))
            subOperation = delegate.provideOperation(getOrCreateComponent(chat, request))
        }

        /**
         * Errors are swallowed; the delegate is never told.
         */
        override fun onError(error: Error) = Unit

        override fun close() {
            dispatchers.checkThread()
            createChatDisposable = null
            subOperation = null
        }
    }

    /**
     * The Cancelable returned here is owned by the subscriber that called it and is released on
     * close.
     */
    interface ComponentProvider {
        fun provideOperation(component: ChatComponent): Cancelable
    }

    /**
     * onComponentReady is called at most once per subscription; onInfo is called on each later
     * change for the same chat or its parent.
     */
    interface ChatInfoCallback {
        fun onError(error: Error)

        fun onComponentReady(info: ChatInfo, chatComponent: ChatComponent)

        fun onInfo(info: ChatInfo) = Unit
    }

    interface ComponentCallback {
        fun onError(error: Error)

        fun onComponent(chatComponent: ChatComponent)
    }

    /**
     * On the synchronous path, onComponent fires from init, before subscribeCallback has returned
     * a Disposable to the caller.
     */
    private inner class ComponentRequestSubscriber(
        private val request: ChatRequest,
        private val callback: ComponentCallback
    ) : Disposable, ChatFetchCallback {

        private var closed = false
        private var createChatDisposable: Disposable? by CloseableDelegate()

        private var chat: PersistentChat? = null

        private var component: ChatComponent? = null

        init {
            val chat = resolveChat(request)
            if (chat != null) {
                this.chat = chat
                val component = getOrCreateComponent(chat, request)
                callback.onComponent(component)
                this.component = component
            } else {
                createChatDisposable = createController.get().fetchChat(request, this)
            }
        }

        override fun onChatId(chatId: String) {
            dispatchers.checkThread()
            // These assertions encode that onChatId runs at most once, only when init did not
            // resolve the chat, and never after close.
            if (!Assertions.isDisabled() && closed) {
                Assertions.fail("Chat request already closed")
            }
            if (!Assertions.isDisabled() && component != null) {
                Assertions.fail("Chat component already created")
            }
            if (!Assertions.isDisabled() && chat != null) {
                Assertions.fail("Chat component already created")
            }
            val chat = requireNotNull(resolveChat(ChatRequestFactory.createExistingChat(chatId)))
            val component = getOrCreateComponent(chat, request)
            callback.onComponent(component)
            this.component = component
            this.chat = chat
        }

        override fun onError(error: Error) {
            dispatchers.checkThread()
            if (!Assertions.isDisabled() && closed) {
                Assertions.fail("Chat request already closed")
            }
            if (!Assertions.isDisabled() && component != null) {
                Assertions.fail("Chat component already created")
            }
            callback.onError(error)
        }

        /**
         * Closing does not notify the callback; the pending fetch handle is cleared and the
         * component reference is dropped.
         */
        override fun close() {
            dispatchers.checkThread()
            closed = true
            createChatDisposable = null
            component = null
        }
    }

    /**
     * Registers itself in listeners before resolving, so onChatChanged may arrive while chat is
     * still null; such calls are ignored.
     */
    private inner class InfoRequestSubscriber(
        private val request: ChatRequest,
        private val callback: ChatInfoCallback
    ) : Disposable, ChatFetchCallback {

        private var closed = false
        private var createChatDisposable: Disposable? by CloseableDelegate()

        private var chat: PersistentChat? = null

        private var component: ChatComponent? = null

        /**
         * Lets changes to a thread's parent refresh this thread's info: for a thread whose id has
         * parent P, notifyChatChanged(P) triggers onInfo.
         */
        private var parentChatId: String? = null

        init {
            listeners.add(this)
            val chat = resolveChat(request)
            if (chat != null) {
                this.chat = chat
                val component = getOrCreateComponent(chat, request)
                this.component = component
                parentChatId = extractParentId(chat.chatId)
                // The synchronous path reads info through getInfo and so uses the info cache,
                // while onChatId below reads storage directly and does not cache.
                callback.onComponentReady(getInfo(chat), component)
            } else {
                createChatDisposable = createController.get().fetchChat(request, this)
            }
        }

        override fun onChatId(chatId: String) {
            dispatchers.checkThread()
            if (!Assertions.isDisabled() && closed) {
                Assertions.fail("Chat request already closed")
            }
            if (!Assertions.isDisabled() && component != null) {
                Assertions.fail("Chat component already created")
            }
            if (!Assertions.isDisabled() && chat != null) {
                Assertions.fail("Chat component already created")
            }
            val chat = requireNotNull(resolveChat(ChatRequestFactory.createExistingChat(chatId)))
            parentChatId = extractParentId(chat.chatId)
            val component = getOrCreateComponent(chat, request)
            this.component = component
            val info = cacheStorage.getChatInfoByInternalId(chat.internalId)
            callback.onComponentReady(info, component)
            // chat is set only after the callback returns, so change notifications raised inside
            // onComponentReady are ignored.
            this.chat = chat
        }

        override fun onError(error: Error) {
            dispatchers.checkThread()
            if (!Assertions.isDisabled() && closed) {
                Assertions.fail("Chat request already closed")
            }
            if (!Assertions.isDisabled() && component != null) {
                Assertions.fail("Chat component already created")
            }
            callback.onError(error)
        }

        override fun close() {
            dispatchers.checkThread()
            closed = true
            createChatDisposable = null
            listeners.remove(this)
            component = null
        }

        /**
         * Prefers a valid cached entry; on a miss, reads storage by internal id and stores the
         * result under the chat id together with this request.
         */
        private fun getInfo(chat: PersistentChat): ChatInfo {
            var info = chatInfoCache.getValidChatInfo(chat.chatId)
            if (info == null) {
                info = cacheStorage.getChatInfoByInternalId(chat.internalId)
                chatInfoCache.put(chat.chatId, request, info)
            }
            return info
        }

        fun onChatChanged(chatId: String) {
            // Matches either the subscriber's own chat id or its parent id, and does nothing
            // before the chat is resolved.
            chat?.takeIf { chatId == it.chatId || chatId == parentChatId }?.let {
                val info = getInfo(it)
                callback.onInfo(info)
            }
        }
    }

    // Resolves the parent chat of a thread request first, then hands the request to the child subscriber
    private inner class ChildRequestRedirect(private val request: ChatRequest, private val parentErrorCallback: ((Error) -> Unit)? = null, childRequest: (ChatRequest) -> Disposable?) :
        Disposable,
        Cancelable,
        ChatFetchCallback {

        /**
         * Nullable so that close can disable it; a late onChatId after close then starts no child.
         */
        private var childRequest: ((ChatRequest) -> Disposable?)? = childRequest

        private var createChatDisposable: Disposable? by CloseableDelegate()

        private var childDisposable: Disposable? by CloseableDelegate()

        /**
         * Covers three cases: for a non-thread request, the child starts at once with the original
         * request; when the parent is known, it starts with the resolved child request; otherwise
         * the parent is fetched first.
         */
        init {
            val parentRequest = resolveParentRequest(request)
            if (parentRequest == null) {
                childDisposable = this.childRequest?.invoke(request)
            } else {
                val parent = resolveChat(parentRequest)
                if (parent != null) {
                    childDisposable = this.childRequest?.invoke(resolveChildRequest(parent.chatId))
                } else {
                    createChatDisposable = createController.get().fetchChat(parentRequest, this)
                }
            }
        }

        /**
         * Only InviteThread requests are rewritten: the parent id is combined with threadLocalId
         * into a thread id, and that id is mapped to a request. If the mapper yields null, or the
         * request is of any other type, the original request is used.
         */
        private fun resolveChildRequest(parentChatId: String?): ChatRequest {
            val childRequest = request
            if (childRequest is InviteThread) {
                ChatRequestMapper.toChatRequest(
                    ChatId.parse(parentChatId).withParentMessage(childRequest.threadLocalId())
                )?.let {
                    return it
                }
            }
            return childRequest
        }

        /**
         * Here chatId is the parent chat's id, because the fetch was started with the parent
         * request.
         */
        override fun onChatId(chatId: String) {
            dispatchers.checkThread()
            createChatDisposable = null
            childDisposable = childRequest?.invoke(resolveChildRequest(chatId))
        }

        /**
         * Errors are passed on to a child that itself implements ChatFetchCallback, or, when no
         * child exists yet, to the parent error callback.
         */
        override fun onError(error: Error) {
            dispatchers.checkThread()
            val child = childDisposable
            if (child == null) {
                // After close, childRequest is null, so errors arriving late are not reported.
                if (childRequest != null) parentErrorCallback?.invoke(error)
            } else {
                (child as? ChatFetchCallback)?.onError(error)
            }
        }

        /**
         * Lets the redirect serve as the Cancelable returned by subscribeComponent.
         */
        override fun cancel() {
            close()
        }

        override fun close() {
            dispatchers.checkThread()
            // childRequest is cleared first so that no callback reached during teardown can start
            // a new child.
            childRequest = null
            createChatDisposable = null
            childDisposable = null
        }
    }
}
