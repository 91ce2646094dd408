/*
 * Removes every recent search item stored for the current organization, running on the io
 * dispatcher.
 */
package com.yandex.messaging.internal.search.domain

import com.yandex.messaging.domain.SimpleUseCase
import com.yandex.messaging.domain.callWithUnit
import com.yandex.messaging.internal.search.GlobalSearchRecentsStorage
import kotlinx.coroutines.flow.first
import unnamed.GetCurrentOrganizationUseCase
import unnamed.CoroutineDispatchers

internal class ClearRecentGlobalSearchItems(
    private val storage: GlobalSearchRecentsStorage,
    private val dispatchers: CoroutineDispatchers,
    private val getCurrentOrgUseCase: GetCurrentOrganizationUseCase
) : SimpleUseCase<Unit, Unit>(dispatchers.io) {
    override suspend fun run(params: Unit) {
        // The organization id is the first value of its flow, so later changes do not affect this
        // call.
        storage.clear(getCurrentOrgUseCase.callWithUnit().first())
    }
}
