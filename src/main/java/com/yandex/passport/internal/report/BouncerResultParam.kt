/*
 * Turns a BouncerResult into a short label reported under the key result.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.internal.ui.bouncer.model.BouncerResult

private const val RESULT_PARAM_NAME = "result"

internal class BouncerResultParam(result: BouncerResult) : ReportParam {

    override val name: String = RESULT_PARAM_NAME

    /**
     * The when has no else branch, so a new BouncerResult case must be mapped here before the code
     * compiles. Only ErrorResult reports its contents: code 3 with message timeout gives "Error(3,
     * timeout)". Exception, success and open-url results show "(...)" instead of their payloads.
     */
    override val value: String = when (result) {
        is BouncerResult.ErrorResult -> "Error(${result.code}, ${result.message})"
        BouncerResult.CancelledResult -> "Cancelled"
        is BouncerResult.ExceptionResult -> "Exception(...)"
        BouncerResult.ForbiddenResult -> "Forbidden"
        BouncerResult.PendingResult -> "Pending"
        is BouncerResult.SuccessResult -> "Success(...)"
        is BouncerResult.OpenUrlResult -> "OpenUrl(...)"
    }
}
