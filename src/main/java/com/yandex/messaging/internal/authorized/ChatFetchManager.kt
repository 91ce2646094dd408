/*
 * Resolves chat requests on the logic looper into chat ids, sharing one ChatFetcher per distinct
 * ChatRequest among all callers. fetchChat finds or creates the fetcher, and the fetcher's
 * constructor immediately starts the work chosen by the ChatRequestResolver visitor: a server
 * lookup, a server-side creation, a locally predicted personal chat or a thread id derived from
 * the request. Results come back through onChatReceived or onError. A received chat is written to
 * the cache before its id goes to every registered callback, and the id or last error is kept so
 * later callers get it at once. Closing the last handle for a request drops its fetcher from the
 * map and clears its pending request.
 */
package com.yandex.messaging.internal.authorized

import android.os.Looper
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
import com.yandex.messaging.base.rights.ChatRightsFlag
import com.yandex.messaging.base.rights.OrganizationRightsFlag
import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.core.net.entities.UserData
import com.yandex.messaging.data.SdkPreferenceStore
import com.yandex.messaging.files.ImageFileInfo
import com.yandex.messaging.internal.ChatIdPredictor
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.authorized.sync.ServerMessageLoader
import com.yandex.messaging.internal.authorized.sync.SyncSource
import com.yandex.messaging.internal.entities.BusinessItem
import com.yandex.messaging.internal.entities.ChatId
import com.yandex.messaging.internal.net.AuthorizedApiCalls
import com.yandex.messaging.internal.net.Error
import com.yandex.messaging.internal.storage.CacheStorage
import kotlinx.coroutines.Job
import unnamed.MessengerAnalytics
import unnamed.Asserts
import unnamed.BusinessAddresseeIdCalculator
import unnamed.Cancelable
import unnamed.CompressedImageUploader
import unnamed.Credentials
import unnamed.Disposable
import unnamed.ExperimentConfig
import unnamed.LightJobHolder
import unnamed.LightRequestHolder
import unnamed.CallbackList
import unnamed.SensitiveString
import unnamed.isChatCreationRightsCheckEnabled
import java.util.HashMap

/**
 * Handles chat requests: fetches existing chats and creates new ones.
 */
class ChatFetchManager(
    private val logicLooper: Looper,
    private val cacheDatabase: CacheStorage,
    private val credentials: Credentials,
    private val chatIdPredictor: ChatIdPredictor,
    private val restrictedApiCalls: RestrictedApiCalls,
    private val apiCalls: AuthorizedApiCalls,
    private val chatInviteLinkController: ChatInviteLinkController,
    private val compressedImageUploader: CompressedImageUploader,
    private val analytics: MessengerAnalytics,
    private val reducedUserInfoResolver: ReducedUserInfoResolver,
    private val businessAddresseeIdCalculator: BusinessAddresseeIdCalculator,
    private val messageLoader: ServerMessageLoader,
    private val sdkPreferenceStore: SdkPreferenceStore,
    private val experimentConfig: ExperimentConfig
) {

    /**
     * One fetcher per request, matched by ChatRequest equality, so equal requests share a single
     * operation and its result. It is read and written only on the logic looper, and an entry
     * stays until its last callback is removed.
     */
    private val chatFetchers = HashMap<ChatRequest, ChatFetcher>()

    /**
     * Called by a fetcher once its last callback is gone. A later fetchChat with an equal request
     * builds a new fetcher and starts the work again.
     */
    private fun removeChatFetcher(chatRequest: ChatRequest) {
        Asserts.assertEquals(logicLooper, Looper.myLooper())

        chatFetchers.remove(chatRequest)
    }

    /**
     * Writes the user, if any, and the chat in one cache update that is flushed before use closes
     * it. A predicted chat stores its user through savePredictedUser, while a chat from the server
     * goes through updateUserWithSource. With a null user, only the chat is written.
     */
    private fun saveChatData(
        chatData: ChatData,
        user: UserData?,
        isChatPredicted: Boolean
    ) {
        Asserts.assertEquals(logicLooper, Looper.myLooper())

        cacheDatabase.beginUpdate().use { db ->
            user?.let {
                if (isChatPredicted) {
                    db.savePredictedUser(user)
                } else {
                    db.updateUserWithSource(user, 0)
                }
            }
            db.updateChat(chatData)
            db.flushUpdates()
        }
    }

    /**
     * Must run on the logic looper. Returns a handle that keeps the callback registered until it
     * is closed. If the fetcher already has a chat id, the callback hears it during registration,
     * before this returns.
     */
    fun fetchChat(chatRequest: ChatRequest, callback: ChatFetchCallback): Disposable {
        Asserts.assertEquals(logicLooper, Looper.myLooper())

        val fetcher = chatFetchers.getOrPut(chatRequest) {
            ChatFetcher(chatRequest)
        }
        // The stored error is never cleared while the fetcher lives, so every new caller for a
        // failed request hears it. It is reported before the handle registers the callback, and
        // the callback stays registered afterwards.
        fetcher.lastError()?.also {
            callback.onError(it)
        }
        return FetcherHandle(fetcher, callback)
    }

    /**
     * Either method may be invoked synchronously inside fetchChat when the fetcher already holds a
     * result. Otherwise it is invoked later on the logic looper.
     */
    interface ChatFetchCallback {
        fun onChatId(chatId: String)
        fun onError(error: Error)
    }

    /**
     * Ties one callback to one fetcher. Registration happens on construction, and close
     * unregisters the callback, which discards the fetcher when it was the last one.
     */
    private inner class FetcherHandle(
        private val fetcher: ChatFetcher,
        private val callback: ChatFetchCallback
    ) : Disposable {

        init {
            fetcher.addCallback(callback)
        }

        override fun close() {
            Asserts.assertEqualsWithMessage("SingleChatFetcher closed on wrong thread", logicLooper, Looper.myLooper())
            fetcher.removeCallback(callback)
        }
    }

    /**
     * Runs one ChatRequest and passes its outcome to all callbacks. The work starts in the
     * constructor, so a result produced synchronously during accept, as for thread chats, is
     * stored in chatId before any callback exists and is replayed by addCallback.
     */
    inner class ChatFetcher(
        private val chatRequest: ChatRequest
    ) : AuthorizedApiCalls.ChatCallback, RestrictedApiCalls.ChatCallback {

        private val callbacks = CallbackList<ChatFetchCallback>()
        /**
         * Holds the Cancelable returned by the resolver for this request's work. removeCallback
         * sets it to null once no callback remains.
         */
        private var httpRetrier by LightRequestHolder<Cancelable>()
        /**
         * Last chat id delivered. It stays null until a chat or thread becomes ready.
         */
        private var chatId: String? = null
        private var error: Error? = null

        init {
            httpRetrier = chatRequest.accept(ChatRequestResolver())
            Asserts.assertNotNull(httpRetrier)
        }

        fun lastError(): Error? = error

        /**
         * Shared by server lookups and by the creation and invite adapters. Existing callbacks are
         * notified before the error is stored for later callers.
         */
        override fun onError(error: Error) {
            Asserts.assertEquals(logicLooper, Looper.myLooper())

            callbacks.forEach {
                it.onError(error)
            }

            this.error = error
        }

        /**
         * When the chat maps to a business addressee and the server sent no user, the addressee's
         * reduced info is requested separately. The chat is still reported at once, with a null
         * user, as not predicted.
         */
        override fun onChatReceived(chatData: ChatData, user: UserData?) {
            Asserts.assertEquals(logicLooper, Looper.myLooper())
            val addresseeId = businessAddresseeIdCalculator.calculate(chatData)
            if (addresseeId != null && user == null) {
                reducedUserInfoResolver.resolve(addresseeId)
            }
            notifyChatReady(chatData, user, false)
        }

        private fun notifyChatReady(chatData: ChatData, user: UserData?, isChatPredicted: Boolean) {
            Asserts.assertEquals(logicLooper, Looper.myLooper())

            // The chat and user are saved before listeners hear the id (a late one through chatId,
            // possibly from another thread), so a listener can read the chat from the cache right away.
            saveChatData(chatData, user, isChatPredicted)
            chatId = chatData.chatId

            callbacks.forEach {
                it.onChatId(chatData.chatId)
            }
        }

        /**
         * Thread ids are derived locally, so unlike notifyChatReady nothing is saved here. The
         * cache update has already been made by ThreadChatFetcher.
         */
        private fun notifyThreadReady(chatId: String) {
            Asserts.assertEquals(logicLooper, Looper.myLooper())

            this.chatId = chatId

            callbacks.forEach {
                it.onChatId(chatId)
            }
        }

        fun addCallback(callback: ChatFetchCallback) {
            Asserts.assertEquals(logicLooper, Looper.myLooper())
            // Adding is allowed only while the fetcher still holds its request work, which
            // removeCallback clears together with the map entry.
            Asserts.assertNotNull(httpRetrier)

            // A late callback gets the known id immediately and is then also registered for any
            // later notification.
            chatId?.also {
                callback.onChatId(it)
            }

            callbacks.addListener(callback)
        }

        fun removeCallback(callback: ChatFetchCallback) {
            Asserts.assertEquals(logicLooper, Looper.myLooper())

            callbacks.removeListener(callback)

            // With no listeners left, the fetcher is unmapped and its request holder cleared. An
            // equal request afterwards therefore starts fresh instead of reusing this result.
            if (callbacks.isEmpty()) {
                removeChatFetcher(chatRequest)
                httpRetrier = null
            }
        }

        /**
         * Maps each request kind to the Cancelable that performs it. Results come back to the
         * enclosing fetcher directly or through ChatCreationListener, ChatCallbackAdapter or the
         * nested helpers below.
         */
        inner class ChatRequestResolver : ChatRequest.Visitor<Cancelable> {
            override fun visitSavedMessages(): Cancelable {
                return apiCalls.createSavedMessagesChat(
                    ChatCreationListener(
                        chatFetcher = this@ChatFetcher,
                        chatType = "saved messages"),
                    credentials.currentUserId()
                )
            }

            /**
             * A personal chat with oneself is the saved-messages chat. Any other addressee's chat
             * is not requested from the server: the addressee's user data is fetched and the chat
             * is built locally.
             */
            override fun visitPrivateChat(request: PrivateChatRequest): Cancelable {
                return if (request.addresseeId() == credentials.currentUserId()) {
                    visitSavedMessages()
                } else {
                    UserDataRequestHolder(
                        request.addresseeId()
                    )
                }
            }

            override fun visitInviteThreadChat(request: InviteThreadChatRequest): Cancelable {
                // The thread's parent chat must already be available. This path only reports
                // through the assertion and returns a Cancelable that does nothing, so the fetcher
                // gets no result from it.
                Asserts.fail("Parent chat must be prefetched for InviteThread")
                return Cancelable.empty()
            }

            override fun visitCreateFamilyChat(request: CreateFamilyChatRequest): Cancelable {
                return restrictedApiCalls.createFamilyChat(
                    ChatCreationListener(
                        chatFetcher = this@ChatFetcher,
                        chatType = "group"
                    ),
                    request.getRequestId(),
                    request.getMembers()
                )
            }

            override fun visitChatAlias(chatAliasRequest: ChatAliasRequest): Cancelable {
                return apiCalls.getChatByAlias(this@ChatFetcher, chatAliasRequest.alias())
            }

            override fun visitThreadChat(request: ThreadChatRequest): Cancelable {
                return ThreadChatFetcher(request)
            }

            override fun visitExistingChat(existing: ExistingChatRequest): Cancelable {
                return apiCalls.getChat(this@ChatFetcher, existing.chatId())
            }

            /**
             * Members are sorted by id kind. A value that parses as a lark id goes to larkIds even
             * if it would also parse as a team id, and one that parses as neither triggers an
             * assertion but is still sent as a phone id. For example, with members a and b where
             * only a parses as a team id, teamIds gets a's id and b goes to phoneIds after the
             * assertion.
             */
            override fun visitCreateGroupChat(request: CreateGroupChatRequest): Cancelable {
                val uuids = request.members()
                val phoneIds = mutableListOf<String>()
                val larkIds = mutableListOf<Long>()
                val teamIds = mutableListOf<Long>()
                uuids.forEach {
                    val larkId = BusinessItem.parseLarkId(it)
                    val teamId = BusinessItem.parseTeamId(it)
                    when {
                        larkId != null -> larkIds.add(larkId)
                        teamId != null -> teamIds.add(teamId)
                        else -> {
                            Asserts.failWithValue(SensitiveString.of(it))
                            phoneIds.add(it)
                        }
                    }
                }
                return restrictedApiCalls.createGroupChat(
                    ChatCreationListener(
                        chatFetcher = this@ChatFetcher,
                        chatType = "group",
                        avatarInfo = request.avatar()
                    ),
                    request.requestKey(),
                    request.name(),
                    request.description(),
                    phoneIds.toTypedArray(),
                    larkIds.toTypedArray(),
                    teamIds.toTypedArray(),
                    request.isPublic()
                )
            }

            /**
             * Invite link results arrive through ChatCallbackAdapter, which forwards them as a
             * server chat with no user.
             */
            override fun visitInviteChat(request: InviteChatRequest): Cancelable {
                return chatInviteLinkController.getInviteLinkChat(request.inviteLink, ChatCallbackAdapter(this@ChatFetcher))
            }

            /**
             * Partitions members exactly as visitCreateGroupChat does and passes the channel's own
             * publicity flag. The listener labels the analytics event as a channel.
             */
            override fun visitCreateChannel(createChannel: CreateChannelRequest): Cancelable {
                val uuids = createChannel.members()
                val phoneIds = mutableListOf<String>()
                val larkIds = mutableListOf<Long>()
                val teamIds = mutableListOf<Long>()
                uuids.forEach {
                    val larkId = BusinessItem.parseLarkId(it)
                    val teamId = BusinessItem.parseTeamId(it)
                    when {
                        larkId != null -> larkIds.add(larkId)
                        teamId != null -> teamIds.add(teamId)
                        else -> {
                            Asserts.failWithDetails("Incorrect uuid", SensitiveString.of(it))
                            phoneIds.add(it)
                        }
                    }
                }
                return restrictedApiCalls.createChannel(
                    ChatCreationListener(
                        chatFetcher = this@ChatFetcher,
                        chatType = "channel",
                        avatarInfo = createChannel.avatar()
                    ),
                    createChannel.requestKey(),
                    createChannel.name(),
                    createChannel.description(),
                    phoneIds.toTypedArray(),
                    larkIds.toTypedArray(),
                    teamIds.toTypedArray(),
                    createChannel.isPublicChannel()
                )
            }

            /**
             * Cancelable wrapper around the user data request for a private chat. cancel clears
             * the held request.
             */
            inner class UserDataRequestHolder(addressee: String) : Cancelable {

                private var userDataRequest: Cancelable? by LightRequestHolder()

                init {
                    userDataRequest =
                        apiCalls.getUserData(
                            PersonalChatResponseHandler(
                                this@ChatFetchManager,
                                this@ChatFetcher,
                                addressee
                            ),
                            addressee
                        )
                }

                override fun cancel() {
                    userDataRequest = null
                }

                inner class PersonalChatResponseHandler(
                    private val outerFetcher: ChatFetchManager,
                    private val fetcher: ChatFetcher,
                    private val addressee: String
                ) : AuthorizedApiCalls.ResponseHandler<UserData> {
                    /**
                     * Any failed user lookup is reported as a generic error, whatever the code,
                     * and is marked as handled.
                     */
                    override fun handleError(code: Int): Boolean {
                        fetcher.onError(Error.GENERIC)
                        return true
                    }

                    override fun onSuccess(response: UserData) {
                        val employeeInfo = response.employeesInfo
                        // The chat is built only when the addressee has employee info or the
                        // current user is outside an organization; otherwise the fetcher gets a
                        // generic error. With the rights-check experiment on, cached organization
                        // rights that deny chat creation in the current organization yield
                        // HAS_NO_RIGHTS. If no rights are cached, the check passes.
                        if (!employeeInfo.isNullOrEmpty() || !cacheDatabase.isInOrganization()) {
                            if (outerFetcher.experimentConfig.isChatCreationRightsCheckEnabled()) {
                                val restrictions = cacheDatabase.organizationRights()
                                val destroyChatRestriction =
                                    restrictions?.hasRight(
                                        OrganizationRightsFlag.CanCreateChat,
                                        sdkPreferenceStore.getCurrentOrganizationIdOrDefault()
                                    )
                                if (destroyChatRestriction == false) {
                                    fetcher.onError(Error.HAS_NO_RIGHTS)
                                    return
                                }
                            }
                            // The locally built chat lists both users, carries the six rights
                            // below and has nothing read yet.
                            val participants = arrayOf(credentials.currentUserId(), addressee)
                            val rights = arrayOf(
                                ChatRightsFlag.Read.serverName(),
                                ChatRightsFlag.Write.serverName(),
                                ChatRightsFlag.SendStickers.serverName(),
                                ChatRightsFlag.SendAttachments.serverName(),
                                ChatRightsFlag.MakeExtCall.serverName(),
                                ChatRightsFlag.MarkAsImportant.serverName()
                            )
                            // The personal chat is predicted locally instead of being requested from the server
                            val chatId = chatIdPredictor.predictPersonalChatId(addressee)
                            val chatInfo = ChatData(
                                chatId = chatId,
                                personal = true,
                                participants = participants,
                                lastRead = 0L,
                                rights = rights
                            )
                            analytics.reportEvent(
                                "chat created",
                                "chat id", chatInfo.chatId,
                                "chat type", "personal"
                            )
                            // Passed as predicted, so the addressee is stored with
                            // savePredictedUser before the callbacks hear the id.
                            fetcher.notifyChatReady(chatInfo, response, true)
                        } else {
                            fetcher.onError(Error.GENERIC)
                        }
                    }
                }
            }

            /**
             * Resolves a thread request without a server call for the chat. The thread's id is
             * derived from the request, its internal id is resolved in the cache and the id is
             * reported at once. The thread's parent message is then loaded in the background.
             */
            inner class ThreadChatFetcher(
                request: ThreadChatRequest
            ) : Cancelable {

                private var messageLoaderJob: Job? by LightJobHolder()

                init {
                    val threadChatId = ChatId.ThreadId(request.threadId)
                    // Resolves the thread's internal id within a flushed cache update before the
                    // id is announced.
                    cacheDatabase.beginUpdate().use {
                        it.getChatInternalId(threadChatId.stringId(), "")
                        it.flushUpdates()
                    }
                    // Runs inside ChatFetcher's constructor, when no callback is registered yet,
                    // so it only sets chatId. addCallback then replays the id to each caller.
                    notifyThreadReady(threadChatId.stringId())
                    // The message addressed by the parent chat id and the thread's local id is
                    // loaded only if absent. cancel clears the job holder.
                    messageLoaderJob = messageLoader.loadAsyncIfAbsent(
                        ServerMessageRef(
                            threadChatId.parentChatId().stringId(),
                            threadChatId.localId()
                        ),
                        SyncSource.ThreadFetcher
                    )

                }

                override fun cancel() {
                    messageLoaderJob = null
                }
            }
        }
    }

    /**
     * Bridges the invite-link controller to a fetcher. A found chat is passed on without a user,
     * and errors pass through unchanged.
     */
    class ChatCallbackAdapter(
        private val fetcher: ChatFetcher
    ): ChatInviteLinkController.Callback {

        override fun onSuccess(data: ChatData) {
            fetcher.onChatReceived(data, null)
        }

        override fun onError(error: Error) {
            fetcher.onError(error)
        }
    }

    /**
     * Wraps a fetcher for creation requests so that each created chat is reported to analytics
     * with its type before the fetcher hears of it.
     */
    private inner class ChatCreationListener(
        private val chatFetcher: ChatFetcher,
        private val chatType: String,
        private val avatarInfo: ImageFileInfo? = null
    ) : RestrictedApiCalls.ChatCallback, AuthorizedApiCalls.ChatCallback {

        override fun onError(error: Error) {
            chatFetcher.onError(error)
        }

        override fun onChatReceived(chatData: ChatData, user: UserData?) {
            analytics.reportEvent(
                "chat created",
                "chat id", chatData.chatId,
                "chat type", chatType
            )
            // With an avatar, the fetcher is told only after setChatAvatar answers: on success it
            // receives the ChatData from that response, on failure the ChatData returned on
            // creation.
            if (avatarInfo == null) {
                chatFetcher.onChatReceived(chatData, user)
            } else {
                // The avatar is uploaded first, and its reference is then set on the newly created
                // chat. An error answer is marked handled after falling back to the creation data.
                val avatarRef = compressedImageUploader.upload(avatarInfo)
                apiCalls.setChatAvatar(object : AuthorizedApiCalls.ResponseHandler<ChatData> {
                    override fun handleError(code: Int): Boolean {
                        chatFetcher.onChatReceived(chatData, user)
                        return true
                    }

                    override fun onSuccess(response: ChatData) {
                        chatFetcher.onChatReceived(response, user)
                    }
                }, avatarRef, chatData.chatId)
            }
        }
    }
}
