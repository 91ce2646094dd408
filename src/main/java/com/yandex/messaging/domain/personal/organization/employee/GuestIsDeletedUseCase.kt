package com.yandex.messaging.domain.personal.organization.employee

import kotlinx.coroutines.flow.d
import kotlinx.coroutines.flow.map
import unnamed.CollectableFlow
import unnamed.Loader2

class GuestIsDeletedUseCase(
    private val getEmployeeInfoUseCase: GetEmployeeInfoUseCase,
) : Loader2<String, Boolean> {

    override fun load(userId: String): CollectableFlow<Boolean> {
        return d.u(
            getEmployeeInfoUseCase
                .load(GetEmployeeInfoUseCase.Params(userId))
                .map {
                    // A missing employee (null) counts as not deleted, so this emits false rather
                    // than null.
                    it?.isDeleted ?: false
                }
        )
    }
}
