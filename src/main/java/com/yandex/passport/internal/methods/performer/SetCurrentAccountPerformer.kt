package com.yandex.passport.internal.methods.performer

import com.yandex.passport.common.util.runBlockingResult
import com.yandex.passport.internal.methods.Method
import com.yandex.passport.internal.usecase.SetCurrentAccountUseCase

/**
 * Makes the account of the uid the current one; an unknown uid fails with the use case's
 * PassportAccountNotFoundException.
 */
internal class SetCurrentAccountPerformer(
    private val setCurrentAccountUseCase: SetCurrentAccountUseCase,
) : Performer<Unit, Method.SetCurrentAccount> {
    override fun perform(method: Method.SetCurrentAccount): Result<Unit> =
        runBlockingResult { setCurrentAccountUseCase.execute(method.uid) }
}
