/*
 * Signs in with user credentials through the login controller, blocking until it finishes, and
 * maps a successful result to its passport account. A failure is replaced by the exception the
 * shared error mapper returns, which receives an unknown-runtime exception wrapping the original
 * error as its candidate.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.PassportRuntimeUnknownException
import com.yandex.passport.common.util.runBlockingResult
import com.yandex.passport.internal.account.LoginController
import com.yandex.passport.internal.account.PassportAccountImpl
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.methods.Method
import com.yandex.passport.internal.methods.performer.error.PerformerErrorMapper

internal class AuthorizeByUserCredentialsPerformer(
    private val loginController: LoginController,
    private val performerErrorMapper: PerformerErrorMapper
) : Performer<PassportAccountImpl, Method.AuthorizeByUserCredentials> {
    override fun perform(method: Method.AuthorizeByUserCredentials): Result<PassportAccountImpl> = runBlockingResult {
        // No additional app info and an empty analytics value are passed, and the last two
        // positional arguments are null.
        loginController.loginByCredentials(
            credentials = method.userCredentials,
            additionalAppInfo = null,
            analyticsFromValue = AnalyticsFromValue.empty(),
            null,
            null,
        ).map { it.passportAccount }
            .recoverCatching {
                // Throwing here turns the mapper's choice into the returned failure.
                throw performerErrorMapper.map(
                    throwable = it,
                    failureThrowable = PassportRuntimeUnknownException(it)
                )
            }
    }
}
