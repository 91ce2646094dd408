/*
 * Disables auto-login in the preferences of each given account, then sets the global
 * auto-login-disabled flag.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.CoroutineUseCase
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.storage.PreferenceStorage

class SetAccountsFlagUseCase constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val preferenceStorage: PreferenceStorage
) : CoroutineUseCase<List<MasterAccount>, Unit>(coroutineDispatchers.io) {
    override suspend fun execute(params: List<MasterAccount>): Result<Unit> {
        params.forEach {
            preferenceStorage.getAccountPreferences(it.uid).isAutoLoginDisabled = true
        }
        // The global flag is set even when the list is empty. A storage exception propagates
        // instead of becoming a failed Result.
        preferenceStorage.isAutoLoginDisabled = true
        return Result.success(Unit)
    }
}
