package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.CoroutineUseCase
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.core.accounts.AccountsSaver

internal class FetchAndSaveMasterAccountUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val fetchMasterAccountUseCase: FetchMasterAccountUseCase,
    private val accountsSaver: AccountsSaver
) : CoroutineUseCase<FetchMasterAccountUseCase.Params, ModernAccount>(coroutineDispatchers.default) {

    override suspend fun run(params: FetchMasterAccountUseCase.Params): Result<ModernAccount> {
        // The account is saved only after a successful fetch. An exception from saveAccount
        // becomes a failed Result, and on success the saver's return value is passed on.
        return fetchMasterAccountUseCase(params).mapCatching { masterAccount ->
            accountsSaver.saveAccount(masterAccount, params.analyticsFromValue.toEvent())
        }
    }
}
