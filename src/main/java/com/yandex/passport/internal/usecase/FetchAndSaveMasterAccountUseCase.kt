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
        // The account is saved only after a successful fetch. An exception from save becomes a
        // failed Result, and on success the saved account is passed on.
        return fetchMasterAccountUseCase.execute(params).mapCatching { masterAccount ->
            masterAccount.also { accountsSaver.save(it) }
        }
    }
}
