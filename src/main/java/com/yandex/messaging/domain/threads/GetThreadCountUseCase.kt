/*
 * Publishes the cached thread count as a flow that is read again from storage on cache changes.
 * With the experiment flag on, the count follows the current organization. Otherwise every thread
 * is counted. Each counting flow first reads the count and a change snapshot in one storage
 * transaction, then follows cache notifications.
 */
package com.yandex.messaging.domain.threads

import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.domain.SimpleFlowUseCase
import com.yandex.messaging.domain.callWithUnit
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.internal.storage.ChatStorageNotifier
import com.yandex.messaging.internal.storage.observeCacheChanges
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import unnamed.ChangeSnapshot
import unnamed.GetCurrentOrganizationUseCase
import unnamed.CoroutineDispatchers
import unnamed.ExperimentConfig
import unnamed.isOrgThreadCountEnabled

class GetThreadCountUseCase(
    private val getCurrentOrgUseCase: GetCurrentOrganizationUseCase,
    private val dispatchers: CoroutineDispatchers,
    private val cacheStorage: CacheStorage,
    private val cacheObserver: ChatStorageNotifier,
    private val experimentConfig: ExperimentConfig,
) : SimpleFlowUseCase<Unit, Int>(dispatchers.useCaseDispatcher()) {

    override fun createFlow(params: Unit): Flow<Int> {
        return if (experimentConfig.isOrgThreadCountEnabled()) {
            getCurrentOrgUseCase.callWithUnit()
                .flatMapLatest { threadCountFlow(it) }
        } else {
            threadCountFlow(null)
        }
    }

    /**
     * Null counts all threads, the personal organization id counts personal threads, and any other
     * id counts that organization's threads.
     */
    private fun countThreads(orgId: Long?) = when (orgId) {
        null -> cacheStorage.getThreadCount()
        PersonalUserData.Organization.PERSONAL_ORGANIZATION_ID -> cacheStorage.getPersonalThreadCount()
        else -> cacheStorage.getOrganizationThreadCount(orgId)
    }

    private fun threadCountFlow(orgId: Long?): Flow<Int> {
        return flow {
            val snapshot = Ref.ObjectRef<ChangeSnapshot>()
            snapshot.element = ChangeSnapshot.haveChanged()

            emit(withContext(dispatchers.storageDispatcher()) {
                cacheStorage.runInTransaction {
                    // The snapshot is taken in the same transaction as the count, so it marks the
                    // state that count was read from.
                    snapshot.element = cacheStorage.takeChangeSnapshot()
                    countThreads(orgId)
                }
            })

            // Re-read the count whenever the cache reports a change
            emitAll(flow {
                // If the cache changed after the snapshot but before observation starts, the count
                // is read once more so that change is not lost.
                if (snapshot.element.hasChanged()) {
                    emit(countThreads(orgId))
                }
                // Every cache notification triggers a fresh count on the flow dispatcher; equal
                // consecutive counts are dropped by distinctUntilChanged.
                emitAll(cacheObserver.observeCacheChanges().map { countThreads(orgId) })
            }.flowOn(dispatchers.flowDispatcher()))
        }.filterNotNull().distinctUntilChanged()
    }
}
