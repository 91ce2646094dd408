/*
 * Reports whether a user is marked deleted, derived from GetEmployeeInfoUseCase called with
 * default Params.
 */
package com.yandex.messaging.domain.personal.organization.employee

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.Flow
import unnamed.FlowLoader

class GuestIsDeletedUseCase(
    private val getEmployeeInfoUseCase: GetEmployeeInfoUseCase,
) : FlowLoader<String, Boolean> {

    override fun load(userId: String): Flow<Boolean> {
        return (
            getEmployeeInfoUseCase
                .load(GetEmployeeInfoUseCase.Params(userId))
                .map {
                    // A missing employee record (null) counts as not deleted. distinctUntilChanged
                    // drops repeats, so the sequence false, false, true is emitted as false, true.
                    it?.isDeleted ?: false
                }
        ).distinctUntilChanged()
    }
}
