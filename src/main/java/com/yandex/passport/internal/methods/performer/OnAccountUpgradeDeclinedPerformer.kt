/*
 * Reports a declined account upgrade by passing the uid to the upgrade report use case, then
 * returns success with Unit.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.common.util.runBlockingResult
import com.yandex.passport.internal.upgrader.AccountUpgradeReportUseCase
import com.yandex.passport.internal.methods.Method

internal class OnAccountUpgradeDeclinedPerformer(
    private val accountUpgradeRefuseUseCase: AccountUpgradeReportUseCase
) : Performer<Unit, Method.OnAccountUpgradeDeclined> {
    override fun perform(method: Method.OnAccountUpgradeDeclined): Result<Unit> = runBlockingResult {
        // The use case's return value is ignored; only exceptions it throws can change the
        // outcome.
        accountUpgradeRefuseUseCase.execute(method.uid)
        Result.success(Unit)
    }
}
