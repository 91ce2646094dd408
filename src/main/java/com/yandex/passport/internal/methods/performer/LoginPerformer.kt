/*
 * Turns a raw-JSON authorization method into a signed-in account by passing its environment and
 * JSON to the login controller, wrapping any thrown exception in a failed Result.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.internal.account.LoginController
import com.yandex.passport.internal.account.PassportAccountImpl
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.methods.Method

class LoginPerformer(
    private val loginController: LoginController
) : Performer<PassportAccountImpl, Method.AuthorizeByRawJson> {
    override fun perform(method: Method.AuthorizeByRawJson): Result<PassportAccountImpl> {
        // runCatching hands back any thrown exception as it is, with no error mapper in between.
        return runCatching {
            loginController.authorizeByRawJson(
                method.environment,
                method.rawJson,
                AnalyticsFromValue.rawJsonAuthorization,
            ).passportAccount
        }
    }
}
