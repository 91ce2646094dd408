/*
 * Builds a stream of contact cursors from the cache storage, re-querying whenever the cache
 * notifier reports a change. With organizations enabled, it follows the current organization and
 * restarts the stream on each switch; otherwise it queries across all contacts. The query string,
 * if present, selects the search variant of each query. Cursor reads after the first emission run
 * on the IO dispatcher.
 */
package com.yandex.messaging.domain.contacts

import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.domain.SimpleFlowUseCase
import com.yandex.messaging.domain.callWithUnit
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.internal.storage.ChatStorageNotifier
import com.yandex.messaging.internal.storage.observeCacheChanges
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import unnamed.GetCurrentOrganizationUseCase
import unnamed.ContactCursor
import unnamed.CoroutineDispatchers
import unnamed.ExperimentConfig
import unnamed.ChangeSnapshot
import unnamed.isOrganizationsEnabled

class GetContactListCursorUseCase(
    private val getCurrentOrgUseCase: GetCurrentOrganizationUseCase,
    private val cacheStorage: CacheStorage,
    private val cacheObserver: ChatStorageNotifier,
    private val dispatchers: CoroutineDispatchers,
    private val experimentConfig: ExperimentConfig
) : SimpleFlowUseCase<String?, ContactCursor>(dispatchers.defaultDispatcher()) {

    override fun createFlow(query: String?): Flow<ContactCursor> {
        // flatMapLatest cancels the previous organization's contact stream when the current
        // organization changes, so cursors for an old organization are not emitted after the
        // switch.
        if (experimentConfig.isOrganizationsEnabled()) {
            return getCurrentOrgUseCase
                .callWithUnit()
                .flatMapLatest { contactsFlow(it, query) }
        } else {
            return contactsFlow(null, query)
        }
    }

    private fun contactsFlow(orgId: Long?, query: String?): Flow<ContactCursor> = flow {
        // The default here applies when the fast path below is skipped; then hasChanged() on this
        // value alone decides whether the IO block emits an initial cursor.
        var snapshotPoint = ChangeSnapshot.haveChanged()
        // The fast path runs only for an unfiltered list on a ready cache: it emits one cursor at
        // once and records a snapshot, so the IO block can tell whether the cache changed in
        // between.
        if (cacheStorage.isReady && query == null) {
            snapshotPoint = cacheStorage.takeChangeSnapshot()
            emit(queryCursor(orgId, query))
        }

        emitAll(
            flow {
                // Skips a second identical cursor when nothing changed since the snapshot; without
                // this check the first result would be emitted twice.
                if (snapshotPoint.hasChanged()) {
                    emit(queryCursor(orgId, query))
                }
                // Reading count loads the cursor before it is emitted
                emitAll(cacheObserver.observeCacheChanges().map { queryCursor(orgId, query).also { it.count } })
            }
                .flowOn(dispatchers.ioDispatcher())
        )
    }

    private fun queryCursor(orgId: Long?, query: String?): ContactCursor {
        // Chooses the storage query from the two inputs; for example, the personal organization id
        // with query "an" calls personalContactsSearch("an"), while a null organization and a null
        // query fall through to allContacts().
        return when {
            orgId != null && query == null -> {
                if (orgId == PersonalUserData.Organization.PERSONAL_ORGANIZATION_ID) {
                    cacheStorage.personalContacts()
                } else {
                    cacheStorage.orgContacts(orgId)
                }
            }
            orgId != null && query != null -> {
                if (orgId == PersonalUserData.Organization.PERSONAL_ORGANIZATION_ID) {
                    cacheStorage.personalContactsSearch(query)
                } else {
                    cacheStorage.orgContactsSearch(orgId, query)
                }
            }
            orgId == null && query != null -> cacheStorage.allContactsSearch(query)
            else -> cacheStorage.allContacts()
        }
    }
}
