/*
 * Produces a flow of a chat member's rights. With the guest-admin toggle off, it emits a single
 * default value. With it on, it loads the employee info and emits rights resolved once on IO. It
 * then re-resolves the rights on every cache change for that chat and user. Cached flags win;
 * otherwise guests get the default flags without CanPromoteAdmin, and everyone else gets the
 * defaults.
 */
package com.yandex.messaging.domain

import com.yandex.messaging.base.rights.MemberRightsFlag
import com.yandex.messaging.domain.personal.organization.employee.GetEmployeeInfoUseCase
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.internal.storage.ChatStorageNotifier
import com.yandex.messaging.internal.storage.observeChanges
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import unnamed.ChatAndUser
import unnamed.CoroutineDispatchers
import unnamed.EmployeeInfo
import unnamed.LazyProvider
import unnamed.MemberRights
import unnamed.PreventGuestsAdminsExperiment

class ChatMemberRightsController(
    private val dispatchers: CoroutineDispatchers,
    private val cacheObserver: ChatStorageNotifier,
    private val messengerCacheStorage: CacheStorage,
    private val preventGuestsAdminsFeatureToggle: LazyProvider<PreventGuestsAdminsExperiment>,
    private val getEmployeeInfoUseCase: GetEmployeeInfoUseCase
) {
    private fun chatMemberRightsFlow(data: ChatAndUser, employeeInfo: EmployeeInfo?): Flow<MemberRights> {
        return flow {
            emitAll(
                cacheObserver.observeChanges(data).map {
                    resolveMemberRights(data, employeeInfo)
                }
            )
        }.flowOn(dispatchers.io())
    }

    private fun resolveMemberRights(data: ChatAndUser, employeeInfo: EmployeeInfo?): MemberRights {
        val cachedMemberRights = messengerCacheStorage.getMemberRightsIndex(data)
        return when {
            // -1 means no rights are cached for this member
            cachedMemberRights != -1 -> MemberRights.fromFlags(cachedMemberRights)
            // A null employeeInfo falls through to plain defaults. For example, cache returns -1
            // and isGuest is true, so the result is the default flags minus CanPromoteAdmin.
            employeeInfo != null && employeeInfo.isGuest ->
                MemberRights.fromFlags(MemberRights.defaultFlags())
                    .withFlags(removed = arrayOf(MemberRightsFlag.CanPromoteAdmin)) as MemberRights
            else -> MemberRights.fromFlags(MemberRights.defaultFlags())
        }
    }

    fun getMemberRightsForUser(data: ChatAndUser): Flow<MemberRights> {
        // The toggle is read once per call, so a later change does not affect a flow that is
        // already returned.
        return if (preventGuestsAdminsFeatureToggle.get().isEnabled()) {
            getEmployeeInfoUseCase
                .load(GetEmployeeInfoUseCase.Params(data.userId))
                .flatMapLatest { employeeInfo ->
                    flow {
                        // Gives collectors a value immediately, before any cache change
                        // notification arrives.
                        emit(
                            withContext(dispatchers.io()) {
                                resolveMemberRights(data, employeeInfo)
                            }
                        )
                        emitAll(chatMemberRightsFlow(data, employeeInfo))
                    }
                }
        } else {
            flowOf(MemberRights.fromFlags(MemberRights.defaultFlags()))
        }
    }
}
