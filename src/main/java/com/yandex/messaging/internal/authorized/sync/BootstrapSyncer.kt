/*
 * Runs one sync pass that pulls bootstrap data and chat history from the server at the same time,
 * writes both into the local cache through a MessageCacheUpdater, then loads thread history,
 * reconciles personal mentions and reports timing analytics. startSync launches performSyncImpl on
 * a scope tied to the logic dispatcher. handleResponse checks that it runs on the logic looper.
 * Within a pass the steps are strictly ordered: bootstrap and history writes, then threads, then
 * mentions, and only then the listener's onSyncStarted. The CancellableCall returned by startSync
 * cancels the running job and any pending user requests.
 */
package com.yandex.messaging.internal.authorized.sync

import android.os.Looper
import android.os.SystemClock
import com.yandex.messaging.contacts.sync.SyncContactController
import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.BootstrapData
import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.core.net.entities.ChatMutingsBucket
import com.yandex.messaging.core.net.entities.FoldersBucket
import com.yandex.messaging.core.net.entities.HiddenPrivateChatsBucket
import com.yandex.messaging.core.net.entities.MiniappsBucket
import com.yandex.messaging.core.net.entities.PinnedChatsBucket
import com.yandex.messaging.core.net.entities.PrivacyBucket
import com.yandex.messaging.core.net.entities.RestrictionsBucket
import com.yandex.messaging.core.net.entities.StickerPacksBucket
import com.yandex.messaging.core.net.entities.UserStatusPresetBucket
import com.yandex.messaging.core.net.entities.proto.ChatHistoryResponse
import com.yandex.messaging.core.net.entities.proto.HistoryResponse
import com.yandex.messaging.domain.experiments.ExperimentsController
import com.yandex.messaging.internal.authorized.ChatScopeHolder
import com.yandex.messaging.internal.authorized.HiddenPrivateChatsBucketManager
import com.yandex.messaging.internal.entities.ChatFlags
import com.yandex.messaging.internal.entities.needsMembersSync
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.internal.storage.folders.FoldersRepository
import com.yandex.messaging.telemost.TelemostController
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import unnamed.MessengerAnalytics
import unnamed.ChatHistoryEntity
import unnamed.ChatHistoryMatcher
import unnamed.ChatTimelineController
import unnamed.CoroutineDispatchers
import unnamed.CancellableCall
import unnamed.CustomStatusPresets
import unnamed.LazyProvider
import unnamed.MessageCacheUpdater
import unnamed.MutingsController
import unnamed.NoBootstrapStateResolver
import unnamed.Preconditions
import unnamed.MessengerRtmReporter
import unnamed.SchemeVersionStore
import unnamed.StickersController
import unnamed.SyncVersionCalculator
import unnamed.ThreadConfig
import unnamed.UserListSync
import unnamed.cancellableCall

class BootstrapSyncer(
    private val apiCalls: LazyProvider<ToSyncApiCalls>,
    private val historyLoader: HistoryLoader,
    private val threadsHistoryLoader: ThreadsHistoryLoader,
    private val cacheStorage: CacheStorage,
    private val hiddenPrivateChatsBucketManager: HiddenPrivateChatsBucketManager,
    private val mutingsController: MutingsController,
    private val chatScopeHolder: ChatScopeHolder,
    private val stickersController: LazyProvider<StickersController?>,
    private val missedUsersResolver: UserListSync,
    private val appDatabase: MessagingDatabase,
    private val chatsLoader: ChatsLoader,
    private val noSchemeObjectsVersionRepository: SchemeVersionStore,
    private val syncContactController: SyncContactController,
    private val syncVersionCalculator: SyncVersionCalculator,
    private val logicLooper: Looper,
    dispatchers: CoroutineDispatchers,
    private val threadConfig: ThreadConfig,
    private val analytics: MessengerAnalytics,
    private val telemostController: TelemostController,
    private val experimentsController: ExperimentsController,
    private val workspaceVersionHandler: WorkspaceVersionHandler,
    private val customStatusesController: CustomStatusPresets,
    private val rtmReporter: MessengerRtmReporter,
    private val noBootstrapStateResolver: NoBootstrapStateResolver,
    private val foldersRepository: FoldersRepository,
) : SyncStarter {
    /**
     * Uses a SupervisorJob, so one failed sync job does not cancel the scope and later startSync
     * calls can still launch.
     */
    private val coroutineScope: CoroutineScope

    /**
     * Job of the latest startSync call, kept so cancelSyncTask can cancel it.
     */
    private var syncJob: Job? = null

    /**
     * Stays true until a pass reaches the end of performSyncImpl; it is reported as "coldSync" in
     * analytics, so the first completed pass is reported as cold.
     */
    private var coldSync = true

    init {
        coroutineScope = CoroutineScope(dispatchers.logic + SupervisorJob())
    }

    /**
     * Counts gathered by handleResponse only to be reported in the "tech sync finished" event.
     */
    private data class HandleResponseResult(
        val historyMissedChatsCount: Int,
        val historyChangedChatsCount: Int
    )

    /**
     * Reconciles thread chats, whose local ids come from the task DAO, with the remote thread
     * history. With a null or empty response it clears mentions for every local id and flushes
     * pending chats without removing any chat. Otherwise it removes local ids absent remotely,
     * saves each remote chat's history and tracks the newest first-message timestamp.
     */
    private fun syncThreads(chats: Array<out ChatHistoryResponse>?) {
        /**
         * Local ids are read before the updater opens, so removals compare against the state
         * before this pass.
         */
        val chatIds = appDatabase.taskDao.getChatIds().toSet()
        cacheStorage.createMessageCacheUpdater().use { updater ->
            if (chats.isNullOrEmpty()) {
                chatIds.forEach { chatId ->
                    chatScopeHolder.getComponentById(chatId)?.personalMentionsRepository()?.clearAll()
                }
                updater.flushPendingChats()
                return@use
            }
            // Set difference example: local {a, b}, remote {b, c} removes only a; c is added
            // through saveHistory below.
            val remoteChatIds = chats.map { it.chatId }.toSet()
            val removedChatIds = chatIds.filter { !remoteChatIds.contains(it) }
            for (removedChat in removedChatIds) {
                chatScopeHolder.getComponentById(removedChat)?.personalMentionsRepository()?.clearAll()
                updater.removeChat(removedChat)
            }
            var maxThreadTimestamp = 0L
            for (chat in chats) {
                val chatId = chat.chatId
                val displayName = chat.threadParentMessage?.serverMessageInfo?.from?.displayName ?: ""
                updater.getChatInternalId(chatId, displayName)
                getChatController(chatId)?.saveHistory(updater, chat, true)
                // Only each chat's first message is looked at; for first messages stamped 100 and
                // 250 the result is 250.
                chat.messages?.firstOrNull()?.serverMessage?.clientMessage?.plain?.let { plain ->
                    maxThreadTimestamp = maxOf(maxThreadTimestamp, plain.timestamp)
                }
            }
            // Zero means no timestamp was found, and the stored profile history version is then
            // left as it is.
            if (maxThreadTimestamp > 0L) {
                updater.updateProfileHistoryVersion(maxThreadTimestamp)
            }
            updater.flushUpdates()
        }
    }

    /**
     * A server maxVersion of 0 always counts as a change; otherwise it is a plain comparison, so
     * local 42 with server 42 gives false and server 43 gives true.
     */
    private fun isBootstrapVersionChanged(bootstrapData: BootstrapData, localVersion: Long): Boolean {
        return bootstrapData.maxVersion == 0L || bootstrapData.maxVersion != localVersion
    }

    /**
     * Ids come from history, minus non-pending local chats and bootstrap chats. Each id is
     * requested once.
     */
    private suspend fun loadMissingChats(
        chats: List<ChatHistoryResponse>?,
        currentChats: List<ChatHistoryEntity>,
        bootstrapData: Array<out ChatData>?
    ): Array<ChatData>? {
        val remoteIds = chats?.map { it.chatId } ?: emptyList<String>()
        val localPrivateIds = currentChats.filter { !ChatFlags.isPending(it.flags) }.map { it.chatId }
        val bootstrapIds = bootstrapData?.map { it.chatId } ?: emptyList<String>()
        // For remote {a, b, c}, non-pending local {a} and bootstrap {c}, only b is requested;
        // pending local chats stay candidates because they are filtered out of the subtraction.
        return chatsLoader.requestChats(remoteIds.toSet() - localPrivateIds - bootstrapIds)
    }

    /**
     * Requests users behind personal bootstrap chats whose peer id is known in the cache but who
     * are not in the contacts repository.
     */
    private fun loadMissedUsers(bootstrapData: BootstrapData) {
        val contactsRepository = appDatabase.contactsRepository
        // Without bootstrap chats no request is made at all.
        val chats = bootstrapData.chats ?: return
        val missed = chats.asSequence()
            .filter { it.personal }
            .mapNotNull { cacheStorage.getPeerId(it.chatId) }
            .filterNot { contactsRepository.containsUser(it) }
            .toList()
        missedUsersResolver.requestUsers(missed)
    }

    /**
     * Collects participants of chats that need member sync, minus the current profile, and
     * requests the ones not yet stored.
     */
    private fun loadMissedChatMembers(bootstrapData: BootstrapData) {
        val contactsRepository = appDatabase.contactsRepository
        val allChats = bootstrapData.chats ?: return
        val members = allChats.asSequence()
            .filter { it.needsMembersSync() }
            .mapNotNull { chat ->
                val profileId = chat.currentProfileId ?: return@mapNotNull null
                val memberList = chat.participants ?: return@mapNotNull null
                // For participants [u1, u2, me] with profile me this yields {u1, u2}; the final
                // toSet removes people shared by several chats.
                memberList.toSet() - profileId
            }
            .flatten()
            .toSet()
        val missed = members.filter { !contactsRepository.containsUser(it) }.toList()
        missedUsersResolver.requestUsers(missed)
    }

    /**
     * supervisorScope makes the pass a child scope, so an exception thrown by an await ends the
     * block and the scope then cancels the remaining child requests.
     */
    private suspend fun performSyncImpl(callback: SyncStarter.SyncListener) {
        supervisorScope {
            val syncStartTime = SystemClock.elapsedRealtime()
            experimentsController.refresh()
            val position = syncVersionCalculator.calculate(false)
            val historyPosition = syncVersionCalculator.calculate(true)
            // Both requests start before either is awaited, so bootstrap and history load
            // concurrently.
            val bootstrapDeferred = async<BootstrapData> { apiCalls.get().bootstrapCall(position) }
            val historyDeferred =
                async<HistoryResponse> { historyLoader.awaitHistory(historyPosition) }
            val bootstrapData = bootstrapDeferred.await()
            val historyData = historyDeferred.await()
            // When the workspace handler rejects the version the pass stops before any write;
            // coldSync keeps its value, and startSync still reports onSyncFinished.
            if (!workspaceVersionHandler.handle(historyData.workspaceVersion)) {
                return@supervisorScope
            }
            val bootstrapFinishTime = SystemClock.elapsedRealtime()
            // Stops after cancellation before any cache write happens.
            ensureActive()
            val handleResult = handleResponse(position, bootstrapData, historyData.chats)
            ensureActive()
            applyPersonalMentions(historyData)
            // Thread history is requested only after the main history is written; when threads are
            // unavailable a completed deferred with a default HistoryResponse lets the following
            // steps run unchanged.
            val threadsDeferred = if (threadConfig.isThreadsAvailable()) {
                async<HistoryResponse> { threadsHistoryLoader.awaitHistory(0L) }
            } else {
                CompletableDeferred(HistoryResponse())
            }
            val threadsData = threadsDeferred.await()
            ensureActive()
            syncThreads(threadsData.chats)
            applyPersonalMentions(threadsData)
            // The listener hears onSyncStarted only after bootstrap, history, threads and mentions
            // are all written.
            callback.onSyncStarted()
            processMeetingInfo(historyData.chats)
            val syncFinishTime = SystemClock.elapsedRealtime()
            reportSyncFinished(
                syncStartTime,
                bootstrapFinishTime,
                syncFinishTime,
                position,
                bootstrapData,
                historyData,
                threadsData,
                handleResult
            )
            coldSync = false
        }
    }

    /**
     * A null list does nothing; otherwise only chats that carry meeting info are passed on,
     * possibly as an empty list.
     */
    private suspend fun processMeetingInfo(chats: Array<out ChatHistoryResponse>?) {
        if (chats == null) {
            return
        }
        val meetingInfo = chats.mapNotNull { it.meetingInfo }
        telemostController.processMeetings(meetingInfo)
    }

    private fun reportError(error: Exception) {
        rtmReporter.reportError(error)
    }

    /**
     * Derives durations from elapsedRealtime marks: start 1000, bootstrapFinish 1300 and finish
     * 1800 give syncTime 800, requestTime 300 and responseHandleTime 500.
     */
    private fun reportSyncFinished(
        syncStartTime: Long,
        bootstrapFinishTime: Long,
        syncFinishTime: Long,
        requestPosition: Long,
        bootstrapData: BootstrapData,
        historyData: HistoryResponse,
        threadsData: HistoryResponse,
        handleResult: HandleResponseResult
    ) {
        val totalSyncTime = syncFinishTime - syncStartTime
        val requestTime = bootstrapFinishTime - syncStartTime
        val responseHandleTime = syncFinishTime - bootstrapFinishTime
        // Unlike the other counts this is null, not 0, when the history has no chat list.
        val messagesCount = historyData.chats?.sumOf { it.messages?.size ?: 0 }
        analytics.reportEvent(
            "tech sync finished",
            mapOf(
                "syncTime" to totalSyncTime,
                "requestTime" to requestTime,
                "responseHandleTime" to responseHandleTime,
                "bootstrapVersion" to requestPosition,
                "bootstrapVersionChanged" to isBootstrapVersionChanged(bootstrapData, requestPosition),
                "chatsCount" to (bootstrapData.chats?.size ?: 0),
                "usersCount" to (bootstrapData.users?.size ?: 0),
                "contactsCount" to (bootstrapData.contacts?.size ?: 0),
                "historySize" to (historyData.chats?.size ?: 0),
                "messagesCount" to messagesCount,
                "historyMissedChatsCount" to handleResult.historyMissedChatsCount,
                "historyChangedChatsCount" to handleResult.historyChangedChatsCount,
                "threadsCount" to (threadsData.chats?.size ?: 0),
                "coldSync" to coldSync,
                "historySync" to false
            )
        )
    }

    /**
     * Null when no chat component exists for the id, which makes callers skip that chat.
     */
    private fun getChatController(chatId: String): ChatTimelineController? {
        return chatScopeHolder.getComponentById(chatId)?.timelineController
    }

    /**
     * Applies each bootstrap bucket only when the response contains it, all inside the caller's
     * updater.
     */
    private fun applyBuckets(cacheUpdater: MessageCacheUpdater, bootstrapData: BootstrapData) {
        val stickerPacksBucket = bootstrapData.getBucket(StickerPacksBucket::class.java)
        if (stickerPacksBucket != null) {
            stickersController.get()?.setBucket(stickerPacksBucket)
        }
        val restrictionsBucket = bootstrapData.getBucket(RestrictionsBucket::class.java)
        if (restrictionsBucket != null) {
            cacheUpdater.updateRestrictions(restrictionsBucket)
        }
        val privacyBucket = bootstrapData.getBucket(PrivacyBucket::class.java)
        if (privacyBucket != null) {
            cacheUpdater.updatePrivacy(privacyBucket)
        }
        val mutingsBucket = bootstrapData.getBucket(ChatMutingsBucket::class.java)
        // Mutings also require the raw bucket list to be present.
        if (mutingsBucket != null && bootstrapData.buckets != null) {
            mutingsController.applyMutings(mutingsBucket, cacheUpdater)
        }
        val pinnedBucket = bootstrapData.getBucket(PinnedChatsBucket::class.java)
        if (pinnedBucket != null) {
            cacheUpdater.updatePinnedChats(pinnedBucket)
        }
        val miniappsBucket = bootstrapData.getBucket(MiniappsBucket::class.java)
        if (miniappsBucket != null) {
            cacheUpdater.updateMiniapps(miniappsBucket)
        }
        val hiddenPrivateChatsBucket = bootstrapData.getBucket(HiddenPrivateChatsBucket::class.java)
        if (hiddenPrivateChatsBucket != null) {
            hiddenPrivateChatsBucketManager.applyHiddenChats(cacheUpdater, hiddenPrivateChatsBucket)
        }
        // A missing status preset bucket enables the custom status controller; a present one is
        // synced below instead.
        val userStatusPresetBucket = bootstrapData.getBucket(UserStatusPresetBucket::class.java)
        if (userStatusPresetBucket == null) {
            customStatusesController.enable()
        }
        val statusBucket = bootstrapData.getBucket(UserStatusPresetBucket::class.java)
        if (statusBucket != null) {
            customStatusesController.syncBucket(statusBucket, cacheUpdater)
        }
        val folderBucket = bootstrapData.getBucket(FoldersBucket::class.java)
        if (folderBucket != null) {
            foldersRepository.saveBucketInTransaction(folderBucket, cacheUpdater)
        }
    }

    /**
     * Passes the downloaded contacts, null for the second argument, and the hasMoreContacts flag.
     */
    private fun syncContacts(bootstrapData: BootstrapData) {
        syncContactController.onContactsDownloaded(
            bootstrapData.contacts,
            null,
            bootstrapData.hasMoreContacts
        )
    }

    /**
     * For each chat in the response, compares the remote mention timestamps with the locally
     * stored ones; on any mismatch it clears the chat's mention repository, re-adds only mentions
     * newer than ownerSeenMarker and marks the chat changed. Chats missing from the response, or
     * without a component, are left untouched.
     */
    private fun applyPersonalMentions(historyData: HistoryResponse) {
        cacheStorage.createMessageCacheUpdater().use { updater ->
            val localMentions = appDatabase.mentionDao.getAll()
            val chats = historyData.chats
            if (chats != null) {
                for (chat in chats) {
                    val remoteMentions = chat.personalMentions
                    val localChatMentions = localMentions.filter { it.chatId == chat.chatId }
                        .map { it.messageTimestamp }
                    val remoteTimestamps = remoteMentions?.toSet() ?: setOf()
                    val localTimestamps = localChatMentions.toSet()
                    if (remoteTimestamps != localTimestamps) {
                        val component = chatScopeHolder.getComponentById(chat.chatId)
                        if (component != null) {
                            val mentionsRepository = component.personalMentionsRepository()
                            mentionsRepository.clearAll()
                            // Example: remote {10, 20, 30}, local {10} and seen marker 20 differ,
                            // so the repository is cleared and only {30} is added.
                            remoteMentions?.filter { it > chat.ownerSeenMarker }?.takeIf { it.isNotEmpty() }?.let {
                                mentionsRepository.addMentions(it.toSet())
                            }
                            updater.getChanges().markChatChanged(component.persistentChat.internalId)
                        }
                    }
                }
            }
            updater.flushUpdates()
        }
    }

    /**
     * Also cancels pending missed-user requests, which are issued after the cache flush and could
     * outlive the job.
     */
    private fun cancelSyncTask() {
        syncJob?.cancel()
        syncJob = null
        missedUsersResolver.cancelPending()
    }

    /**
     * Writes the bootstrap and history results for one pass and returns counts for analytics. It
     * must be called on the logic looper; the precondition check enforces that.
     */
    private suspend fun handleResponse(
        bootstrapVersion: Long,
        bootstrapData: BootstrapData,
        chats: Array<ChatHistoryResponse>?
    ): HandleResponseResult {
        Preconditions.checkLooper(logicLooper, Looper.myLooper())

        val isBootstrapChanged = isBootstrapVersionChanged(bootstrapData, bootstrapVersion)
        // Chats where the user's role value is 3 are split off and removed locally below; every
        // other chat is treated as private history.
        val supportsChats = chats?.filter { it.myRole?.role == 3 }
        val privateChats = chats?.filter { it.myRole?.role != 3 }
        val localChats = appDatabase.chatDao.allChats
        val chatsByChatId = localChats.associateBy { it.chatId }
        // Keeps private chats that are new locally or that ChatHistoryMatcher reports as changed;
        // only these get their history saved.
        val revisedLocalChats = privateChats?.filter { chat ->
            val localChat = chatsByChatId[chat.chatId]
            if (localChat != null) {
                ChatHistoryMatcher.isChanged(chat, localChat)
            } else {
                true
            }
        }

        // Missing chats are fetched before the updater opens, so the network call is not made
        // while cache updates are pending.
        val missingChats = loadMissingChats(privateChats, localChats, bootstrapData.chats)

        cacheStorage.createMessageCacheUpdater().use { updater ->
            val isInitialBootstrap = bootstrapVersion == 0L
            if (isBootstrapChanged) {
                // Contacts are written with source 1 and only while contact sync is enabled; plain
                // users below use source 0.
                bootstrapData.contacts?.takeIf { syncContactController.isSyncEnabled }?.let {
                    for (contact in it) {
                        updater.updateUserWithSource(contact, 1)
                    }
                }
                bootstrapData.currentUser?.let {
                    updater.updatePersonalUser(it)
                    updater.updateUserData(it)
                }
                bootstrapData.users?.forEach {
                    updater.updateUserWithSource(it, 0)
                }
                bootstrapData.chats?.forEach {
                    updater.updateChatData(it, isInitialBootstrap)
                }
                bootstrapData.removedObjects?.let { removed ->
                    removed.chats?.forEach { chatId ->
                        chatScopeHolder.getComponentById(chatId)?.personalMentionsRepository()?.clearAll()
                        updater.removeChat(chatId)
                    }
                }
                applyBuckets(updater, bootstrapData)
                // The max version is stored only when the bootstrap changed, inside the same
                // updater as the data it describes.
                updater.setMaxVersion(bootstrapData.maxVersion)
            }
            // Missing chats are written even when the bootstrap itself did not change.
            missingChats?.forEach {
                updater.updateChatData(it, isInitialBootstrap)
            }
            supportsChats?.forEach { chat ->
                chatScopeHolder.getComponentById(chat.chatId)?.personalMentionsRepository()?.clearAll()
                updater.removeChat(chat.chatId)
            }
            revisedLocalChats?.forEach { chat ->
                coroutineContext.ensureActive()
                val controller = getChatController(chat.chatId) ?: return@forEach
                controller.saveHistory(updater, chat, true)
            }
            // Stores the maxima over all private chats; messages stamped 5 and 9 in one chat and 7
            // in another give a profile timestamp of 9.
            if (privateChats != null) {
                val maxMessageTs = getMaxMessageTimestamp(privateChats)
                val maxRoleVersion = getMaxRoleVersion(privateChats)
                updater.updateProfileTimestamp(maxMessageTs)
                updater.updateRoleVersion(maxRoleVersion)
            }
            updater.flushUpdates()
        }

        // These follow-ups run only after the flush, so they see the newly written chats and
        // peers.
        if (isBootstrapChanged) {
            syncContacts(bootstrapData)
            loadMissedUsers(bootstrapData)
            loadMissedChatMembers(bootstrapData)
            noSchemeObjectsVersionRepository.upgrade()
            noBootstrapStateResolver.markBootstrapped(false)
        }

        // Missed count is the number of chats returned by the loader; changed count is the number
        // of revised private chats.
        return HandleResponseResult(
            missingChats?.size ?: 0,
            revisedLocalChats?.size ?: 0
        )
    }

    /**
     * Launches the pass on the logic scope. Only bootstrap and history exceptions are reported and
     * mapped to an error source; any other exception, cancellation included, skips every callback.
     */
    override fun startSync(callback: SyncStarter.SyncListener): CancellableCall {
        syncJob = coroutineScope.launch {
            try {
                performSyncImpl(callback)
                callback.onSyncFinished()
            } catch (e: ToSyncApiCalls.BoostrapException) {
                reportError(e)
                callback.onSyncError(SyncController.SyncErrorSource.BOOTSTRAP)
            } catch (e: HistoryLoader.HistoryException) {
                reportError(e)
                callback.onSyncError(SyncController.SyncErrorSource.HISTORY)
            }
        }
        // The returned call cancels the job and pending user requests; it does not stop requests
        // that have already been written to the cache.
        return cancellableCall { cancelSyncTask() }
    }

    /**
     * Maximum server timestamp across all messages of all chats; a chat without messages counts as
     * 0, and an empty list gives 0.
     */
    private fun getMaxMessageTimestamp(chats: List<ChatHistoryResponse>): Long {
        return chats.maxOfOrNull { chat ->
            chat.messages?.maxOfOrNull { it.serverMessage.serverMessageInfo.timestamp } ?: 0L
        } ?: 0L
    }

    /**
     * Maximum role version across chats, with a missing role counted as 0 and an empty list giving
     * 0.
     */
    private fun getMaxRoleVersion(chats: List<ChatHistoryResponse>): Long {
        return chats.maxOfOrNull { it.myRole?.version ?: 0L } ?: 0L
    }
}
