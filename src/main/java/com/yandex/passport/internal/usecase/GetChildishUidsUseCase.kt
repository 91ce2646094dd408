/*
 * Lists the uids of childish accounts stored under a parent name, but only when the filter
 * includes the CHILDISH account type. Otherwise it succeeds with an empty list and never queries
 * the database.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.api.PassportAccountType
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.CoroutineUseCase
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.entities.Uid

internal class GetChildishUidsUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val databaseHelper: DatabaseHelper
) : CoroutineUseCase<GetChildishUidsUseCase.Params, List<Uid>>(coroutineDispatchers.default) {
    override suspend fun run(params: Params): Result<List<Uid>> {
        return if (params.filter.accountTypes.contains(PassportAccountType.CHILDISH)) {
            val uidRows = databaseHelper.getUidRows(params.parentName)
            // Each row's raw uid is paired with the parent's environment, so every returned Uid
            // shares that environment. If there are no rows, the result is a successful empty
            // list.
            val uids = uidRows.map { Uid.create(params.parentEnvironment, it.uid) }
            Result.success(uids)
        } else {
            Result.success(emptyList())
        }
    }

    data class Params(
        val parentName: String,
        val parentEnvironment: Environment,
        val filter: Filter,
    )
}
