/*
 * PendingResult is BouncerState's default; BouncerReducer replaces it with whatever result a
 * Finish news carries.
 */
package com.yandex.passport.internal.ui.bouncer.model

import com.yandex.passport.api.PassportLoginAction
import com.yandex.passport.internal.account.MasterAccount

/** How the bouncer ends: pending while it runs, then one of the final results. */
internal sealed class BouncerResult {
    object PendingResult : BouncerResult()

    object CancelledResult : BouncerResult()

    object ForbiddenResult : BouncerResult()

    data class ErrorResult(val code: String, val message: String?) : BouncerResult()

    data class ExceptionResult(val throwable: Throwable) : BouncerResult()

    /**
     * additionalData and language default to null. GetClientTokenActor fills only the account and
     * PassportLoginAction.CAROUSEL, and the reducer copies the action into the state's
     * loginAction.
     */
    data class SuccessResult(
        val account: MasterAccount,
        val action: PassportLoginAction,
        val additionalData: String? = null,
        val language: String? = null,
    ) : BouncerResult()

    data class OpenUrlResult(val url: String, val purpose: String) : BouncerResult()
}
