/*
 * Keeps a user's chat folders in the local cache and changes them through the server. Each edit
 * starts from the bucket that foldersBucketBuilder creates, changes one organization's custom
 * folder list in place, and sends the whole bucket with updateFoldersBucket. A bucket in the reply
 * goes back into the cache through saveBucketInTransaction. The read methods return flows that
 * first emit a load from the cache, then reload each time cacheObserver.foldersFlow reports a
 * change that concerns their folder or organization.
 */
package com.yandex.messaging.internal.storage.folders

import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.FoldersBucket
import com.yandex.messaging.domain.folders.Failure
import com.yandex.messaging.internal.authorized.UserComponentBinder
import com.yandex.messaging.internal.net.updateFoldersBucket
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.internal.storage.ChatStorageNotifier
import com.yandex.messaging.internal.suspend.extensions.awaitUserComponent
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import unnamed.CoroutineDispatchers
import unnamed.CustomFolder
import unnamed.FolderBucketBuilder
import unnamed.FolderChatData
import unnamed.FolderEntity
import unnamed.FolderKey
import unnamed.FoldersFeature
import unnamed.MessageCacheUpdater
import unnamed.MainFolderEntity
import com.yandex.quark.utils.Result as Result2

/**
 * Holds no mutable state of its own, so any shared state lives in the cache storage and database
 * it is given.
 */
class FoldersRepository(
    private val messengerCacheStorage: CacheStorage,
    private val foldersFeatureToggle: FoldersFeature,
    private val cacheObserver: ChatStorageNotifier,
    private val dispatchers: CoroutineDispatchers,
    private val appDatabase: MessagingDatabase,
    private val userScopeBridge: UserComponentBinder,
    private val foldersBucketBuilder: FolderBucketBuilder,
) {

    /**
     * Suspends until the authorized user component is available. Any API failure becomes
     * Failure.Api, and the original error is dropped.
     */
    private suspend fun sendBucketUpdate(bucket: FoldersBucket): Result2<Unit, Failure> {
        val userComponent = userScopeBridge.awaitUserComponent()
        val authorizedApiCalls = userComponent.authorizedApiCalls
        // A successful reply with no bucket still returns Success, and the cache is left
        // unchanged.
        return when (val result = authorizedApiCalls.updateFoldersBucket(bucket)) {
            is Result2.Success -> {
                // записываем полученный ответ
                result.obj.getBucket(FoldersBucket::class.java)?.let { saveBucketInTransaction(it) }
                Result2.Success(Unit)
            }

            is Result2.Failure -> Result2.Failure(Failure.Api)
        }
    }

    /**
     * Writes in a new cache transaction, and only when the folders feature is enabled.
     */
    fun saveBucket(foldersBucket: FoldersBucket) {
        saveBucketInTransaction(foldersBucket)
    }


    /**
     * The result follows the order of folderIds, and only ids that match an existing folder are
     * kept. For example, folders [a, b, c] with ids [c, x, a] become [c, a]: x is skipped and b is
     * no longer in the list.
     */
    private fun reorderCustomFolders(folderIds: List<String>, data: FoldersBucket.OrganizationFoldersData) {
        val currentFolders = (data.customFolders ?: emptyList()).associateBy { it.id }
        val reorderedFolders = folderIds.mapNotNull { currentFolders[it] }
        data.customFolders = reorderedFolders
    }

    suspend fun setCustomFoldersOrder(organizationId: Long, folderIds: List<String>)= modifyOrganizationFolders(organizationId) { data ->
        reorderCustomFolders(folderIds, data)
    }

    private fun replaceCustomFolder(customFolder: CustomFolder, data: FoldersBucket.OrganizationFoldersData) {
        val newFolderData = toFolderData(customFolder)

        // Every folder whose id matches is replaced. If no id matches, the list keeps the same
        // contents and is still sent.
        val updatedCustomFolders = (data.customFolders ?: emptyList()).map { existingFolder ->
            if (existingFolder.id == customFolder.id) {
                newFolderData
            } else {
                existingFolder
            }
        }

        data.customFolders = updatedCustomFolders
    }

    /**
     * The new folder goes at its sortOrder, clamped to the list bounds. With 3 folders, a
     * sortOrder of 7 appends at index 3 and a sortOrder of -2 inserts at index 0. Duplicate ids
     * are not checked.
     */
    private fun insertCustomFolder(customFolder: CustomFolder, data: FoldersBucket.OrganizationFoldersData) {
        val newFolder = toFolderData(customFolder)
        val customFolders = (data.customFolders ?: emptyList()).toMutableList()


        val newFoldersList = customFolders
            .apply {
                add(
                    index = customFolder.sortOrder.coerceIn(0, size),
                    element = newFolder
                )
            }

        data.customFolders = newFoldersList
    }


    /**
     * Builds a new FolderData from the CustomFolder's id, name and id lists, always with a new
     * FolderIcon whatever the input.
     */
    private fun toFolderData(customFolder: CustomFolder): FoldersBucket.FolderData {
        return FoldersBucket.FolderData().apply {
            id = customFolder.id
            name = customFolder.name
            icon = FoldersBucket.FolderIcon().apply {
                value = 0
            }

            // Copies each collection into a new List, so the bucket does not share the
            // CustomFolder's collections.
            includedChatIds = customFolder.includedChatIds.toList()
            excludedChatIds = customFolder.excludedChatIds.toList()
            includedFilterIds = customFolder.includedFilterIds.toList()
            excludedFilterIds = customFolder.excludedFilterIds.toList()
        }
    }

    /**
     * Drops every folder with this id. An unknown id leaves the list as it was, and the bucket is
     * still sent.
     */
    private fun withoutFolderId(folderId: String, data: FoldersBucket.OrganizationFoldersData) {
        data.customFolders = (data.customFolders ?: emptyList()).filter { folderData ->
            folderData.id != folderId
        }
    }

    suspend fun updateCustomFolder(customFolder: CustomFolder) = modifyOrganizationFolders(customFolder.organizationId) { data ->
        replaceCustomFolder(customFolder, data)
    }

    suspend fun addCustomFolder(customFolder: CustomFolder) = modifyOrganizationFolders(customFolder.organizationId) { data ->
        insertCustomFolder(customFolder, data)
    }

    suspend fun removeCustomFolder(organizationId: Long, folderId: String) = modifyOrganizationFolders(organizationId) { data ->
        withoutFolderId(folderId, data)
    }


    /**
     * Shared path for every edit: the organization's data is changed in place by the given lambda,
     * then the bucket is sent. Only a server success counts as success, and the local cache is
     * changed only from the server's reply.
     */
    private suspend fun modifyOrganizationFolders(
        organizationId: Long,
        modifyOrganization: (FoldersBucket.OrganizationFoldersData) -> Unit
    ): Result2<Unit, Failure> {

        // Returns null when the bucket has no entry for organizationId, so a missing organization
        // is never created here.
        fun updateFolder(bucket: FoldersBucket): FoldersBucket? {
            // A null orgFolders map is handled like an empty one, which always leads to the null
            // result.
            val orgFolders = bucket.orgFolders?.toMutableMap() ?: mutableMapOf()
            val editingFolder = orgFolders[organizationId] ?: return null

            modifyOrganization(editingFolder)

            // Puts the edited data into the copied map and sets that map back on the bucket, so
            // the bucket holds the change even if orgFolders was a read-only map.
            orgFolders[organizationId] = editingFolder
            bucket.orgFolders = orgFolders
            return bucket
        }

        val data = foldersBucketBuilder.createFoldersBucket()
        // the organization is absent from the bucket: nothing is sent
        val withUpdateFolder = updateFolder(data) ?: return Result2.Failure(Failure.OrganizationNotFound)

        return sendBucketUpdate(withUpdateFolder)
    }


    private fun writeBucket(bucket: FoldersBucket, transaction: MessageCacheUpdater) {
        transaction.updateFolders(bucket)
    }


    /**
     * With a transaction passed in, the write joins the caller's transaction and the caller
     * controls when it is applied. Without one, the method opens and runs its own.
     */
    fun saveBucketInTransaction(foldersBucket: FoldersBucket, transaction: MessageCacheUpdater? = null) {
        // While the feature is off, nothing is written, not even buckets returned by the server.
        if (!foldersFeatureToggle.isEnabled) {
            return
        }

        if (transaction == null) {
            messengerCacheStorage.doWithTransaction {
                writeBucket(foldersBucket, this)
            }
        } else {
            transaction.updateFolders(foldersBucket)
        }
    }

    /**
     * Emits null while the folder entity is missing from the cache. All loading runs on the IO
     * dispatcher because of flowOn.
     */
    fun getFolderChatData(
        folderId: String,
        organizationId: Long
    ): Flow<FolderChatData?> = flow {

        // Starts the folder lookup and both chat id queries concurrently inside one
        // coroutineScope, which also waits for all three before it returns.
        suspend fun loadData(): FolderChatData? = coroutineScope {
            val folderDeferred = async {
                messengerCacheStorage.getFolderEntity(folderId, organizationId)
            }

            val includedChatsDeferred =
                async {
                    appDatabase.eventDao.getChatIds(
                        folderId = folderId,
                        organizationId = organizationId,
                        isIncludingFilter = true
                    )
                }

            val excludedChatsDeferred =
                async {
                    appDatabase.eventDao.getChatIds(
                        folderId = folderId,
                        organizationId = organizationId,
                        isIncludingFilter = false
                    )
                }

            // With no folder entity the result is null. coroutineScope still waits for the two
            // queries that are still running.
            val folderEntity = folderDeferred.await() ?: return@coroutineScope null

            val customFolderIds = folderEntity.includedChatIds
            val excludingFolderIds = folderEntity.excludedChatIds

            // The query results are turned into hash sets for fast lookups. Duplicate chat ids
            // collapse into one.
            val includedEventIds = includedChatsDeferred.await().toHashSet()
            val excludedEventIds = excludedChatsDeferred.await().toHashSet()

            return@coroutineScope FolderChatData(
                folderId = folderId,
                organizationId = organizationId,
                customFolderIds = customFolderIds,
                excludingFolderIds = excludingFolderIds,
                includedEventIds = includedEventIds,
                excludedEventIds = excludedEventIds
            )
        }

        // Emits the current state before listening, so collectors get a value without waiting for
        // a change.
        emit(loadData())

        val key = FolderKey(folderId, organizationId)

        // Matching uses FolderKey equality against the keys reported as changed. Every matching
        // notification reloads all three sources.
        emitAll(
            flow = cacheObserver.foldersFlow
                .filter { affectedKeys ->
                    affectedKeys.customFoldersIds.contains(key)
                }
                .map { loadData() }
        )
    }.flowOn(dispatchers.ioDispatcher)

    /** How many of [chatIds] have messages the user has not read. */
    fun countUnreadChats(chatIds: Set<String>): Int = chatIds.count { chatId ->
        appDatabase.chatDao.getChatInternalId(chatId)?.let { appDatabase.chatDao.getChatInfoByInternalId(it).unreadCount > 0 } == true
    }

    /** Whether a message of one of [chatIds] mentions the user (a stored personal mention). */
    fun hasMentions(chatIds: Set<String>): Boolean = chatIds.any { appDatabase.notifyDao.getByChatId(it).isNotEmpty() }

    /**
     * A null mainFolderEntity means the cache holds no main folder for the organization.
     */
    data class FoldersData(
        val mainFolderEntity: MainFolderEntity?,
        val customFoldersEntities: List<FolderEntity>
    )

    /**
     * Reloads when the organization's main folder changes or when any custom folder key with that
     * organizationId changes.
     */
    fun getFoldersByOrganizationId(organizationId: Long): Flow<FoldersData> = flow {

        suspend fun loadData(): FoldersData = coroutineScope {
            val mainFolderDeferred = async { messengerCacheStorage.getMainFolder(organizationId) }
            val customFoldersDeferred = async { messengerCacheStorage.getCustomFolders(organizationId) }

            val mainFolderEntity = mainFolderDeferred.await()
            val customFolders = customFoldersDeferred.await()

            return@coroutineScope FoldersData(
                mainFolderEntity = mainFolderEntity,
                customFoldersEntities = customFolders
            )

        }

        emit(loadData())

        /**
         * Each matching notification runs the main folder and custom folder loads concurrently
         * again.
         */
        emitAll(
            flow = cacheObserver.foldersFlow
                .filter { affectedKeys ->
                    affectedKeys.mainFolderOrgIds.contains(organizationId) ||
                            affectedKeys.customFoldersIds.any { it.organizationId == organizationId }
                }
                .map { loadData() }
        )
    }.flowOn(dispatchers.ioDispatcher)

    /**
     * Emits the main folder, then re-reads it for each notification that lists organizationId
     * among the main folder organization ids.
     */
    fun getMainChatData(organizationId: Long): Flow<MainFolderEntity?> = flow {
        emit(messengerCacheStorage.getMainFolder(organizationId))

        emitAll(
            flow = cacheObserver.foldersFlow
                .filter { affectedKeys ->
                    affectedKeys.mainFolderOrgIds.contains(organizationId)
                }
                .map { messengerCacheStorage.getMainFolder(organizationId) }
        )
    }
}
