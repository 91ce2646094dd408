/*
 * Turns the thread DAO's cursors into a flow of ChatCursor values. createFlow picks either one
 * unscoped stream or a stream per current organization. threadsFlow queries once, then queries
 * again on each cache change, on the storage dispatcher.
 */
package com.yandex.messaging.domain.threads

import com.squareup.moshi.Moshi
import com.yandex.messaging.domain.SimpleFlowUseCase
import com.yandex.messaging.domain.callWithUnit
import com.yandex.messaging.internal.storage.ChatStorageNotifier
import com.yandex.messaging.internal.storage.observeCacheChanges
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import unnamed.ChatCursor
import unnamed.CoroutineDispatchers
import unnamed.ExperimentConfig
import unnamed.GetCurrentOrganizationUseCase
import unnamed.ThreadDao
import unnamed.isOrgThreadCountEnabled

/**
 * The thread list's rows (ThreadListBrick): the threads' cursor from [ThreadDao], read again on
 * every cache change. Scoped to the current organization under the same experiment as
 * [GetThreadCountUseCase]; a missing cursor is skipped.
 */
class GetThreadListUseCase(
    private val getCurrentOrgUseCase: GetCurrentOrganizationUseCase,
    private val dispatchers: CoroutineDispatchers,
    private val threadDao: ThreadDao,
    private val cacheObserver: ChatStorageNotifier,
    private val experimentConfig: ExperimentConfig,
    private val moshi: Moshi,
) : SimpleFlowUseCase<Unit, ChatCursor>(dispatchers.useCaseDispatcher()) {

    override fun createFlow(params: Unit): Flow<ChatCursor> {
        return if (experimentConfig.isOrgThreadCountEnabled()) {
            // flatMapLatest cancels the previous organization's stream when the current
            // organization changes, so cursors of the old organization stop coming.
            getCurrentOrgUseCase.callWithUnit().flatMapLatest { threadsFlow(it) }
        } else {
            // With the experiment off there is no organization filter: allCursor lists threads
            // across organizations.
            threadsFlow(null)
        }
    }

    /**
     * A null DAO cursor gives null here, which the filterNotNull below drops instead of emitting.
     */
    private fun queryThreads(orgId: Long?) =
        (if (orgId == null) threadDao.allCursor else threadDao.getThreadsCursor(orgId))?.let { ChatCursor(it, moshi) }

    private fun threadsFlow(orgId: Long?): Flow<ChatCursor> = flow {
        // The first query runs at once, so a collector gets rows before any cache change happens.
        emit(queryThreads(orgId))
        // Each cache change repeats the query with the same orgId.
        emitAll(cacheObserver.observeCacheChanges().map { queryThreads(orgId) })
    }.flowOn(dispatchers.storageDispatcher()).filterNotNull()
}
