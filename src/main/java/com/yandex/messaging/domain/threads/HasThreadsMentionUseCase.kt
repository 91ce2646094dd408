package com.yandex.messaging.domain.threads

import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.domain.SimpleFlowUseCase
import com.yandex.messaging.domain.callWithUnit
import com.yandex.messaging.internal.storage.ChatStorageNotifier
import com.yandex.messaging.internal.storage.observeCacheChanges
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
import unnamed.isOrganizationsEnabled

class HasThreadsMentionUseCase(
    private val getCurrentOrgUseCase: GetCurrentOrganizationUseCase,
    private val dispatchers: CoroutineDispatchers,
    private val appDatabase: MessagingDatabase,
    private val cacheObserver: ChatStorageNotifier,
    private val experimentConfig: ExperimentConfig
) : SimpleFlowUseCase<HasThreadsMentionUseCase.Params, Boolean>(dispatchers.default()) {

    data class Params(
        val organizationId: Long? = null
    )

    override fun createFlow(params: Params): Flow<Boolean> {
        return when {
            // With organizations disabled, mentions are counted across all organizations.
            !experimentConfig.isOrganizationsEnabled() -> hasThreadMentionsCountFlow()
            else -> {
                when (params.organizationId) {
                    // The current organization can change; flatMapLatest cancels counting for the
                    // previous one.
                    null -> getCurrentOrgUseCase.callWithUnit().flatMapLatest { hasThreadMentionsCountFlow(it) }
                    else -> hasThreadMentionsCountFlow(params.organizationId)
                }
            }
        }
    }

    fun hasThreadMentions() = execute(Params())

    private fun hasThreadMentionsCountFlow(orgId: Long? = null): Flow<Boolean> {
        // Emits true only when at least one mention exists, and only when that answer changes.
        return flow {
            // Until a real snapshot is taken, treat the data as changed so the count is re-read
            var snapshot: ChangeSnapshot = ChangeSnapshot.haveChanged()
            val initialValue = withContext(dispatchers.io()) {
                if (!appDatabase.isReadable) {
                    return@withContext null
                }
                snapshot = appDatabase.takeSnapshot()
                countMentions(orgId)
            }
            // A closed database yields null, which filterNotNull drops, so nothing is emitted
            // until the recount below.
            emit(initialValue)
            emitAll(flow {
                // Data written after the initial read but before change observation starts would
                // otherwise be missed. If the database was closed, the snapshot still reports
                // changed, so the count is read here.
                if (snapshot.hasChanged()) {
                    emit(countMentions(orgId))
                }
                // Every storage change triggers a full recount.
                emitAll(cacheObserver.observeCacheChanges().map { countMentions(orgId) })
            }.flowOn(dispatchers.main()))
        }.filterNotNull().map { it > 0 }.distinctUntilChanged()
    }

    /**
     * A null id counts everything; the personal organization id uses the default-organization
     * query.
     */
    private fun countMentions(orgId: Long?) = when (orgId) {
        null -> appDatabase.notifyDao.countAll()
        PersonalUserData.Organization.PERSONAL_ORGANIZATION_ID -> appDatabase.notifyDao.countDefaultOrg()
        else -> appDatabase.notifyDao.countForOrganization(orgId)
    }
}
