/*
 * Supplies auth cookies to the sloth layer by running FetchAuthCookieUseCase for a host and an
 * account, and wraps the fetched cookies in a SlothAuthCookie. Failures stay inside the Result,
 * and two passport exception types are replaced by their sloth equivalents.
 */
package com.yandex.passport.internal.sloth

import com.yandex.passport.api.exception.PassportActionForbiddenException
import com.yandex.passport.common.account.AccountUid
import com.yandex.passport.common.exception.InvalidTokenException
import com.yandex.passport.internal.usecase.FetchAuthCookieUseCase
import com.yandex.passport.sloth.SlothActionForbiddenException
import com.yandex.passport.sloth.SlothInvalidTokenException
import com.yandex.passport.sloth.dependencies.AuthCookieProvider
import com.yandex.passport.sloth.dependencies.SlothAuthCookie

internal class SlothAuthCookieProviderImpl(
    private val fetchAuthCookieUseCase: FetchAuthCookieUseCase,
) : AuthCookieProvider {

    override suspend fun getAuthCookie(uid: AccountUid, host: String): Result<SlothAuthCookie> {
        // The uid is converted with toUid first. recoverCatching catches what its block throws, so
        // the swapped exception becomes the failure of the returned Result. Any other exception is
        // rethrown unchanged.
        return fetchAuthCookieUseCase.run(FetchAuthCookieUseCase.Params(host, uid.toUid()))
            .map { SlothAuthCookie(it.cookies) }
            .recoverCatching {
                // Passport errors are reported as their sloth counterparts
                throw when (it) {
                    is InvalidTokenException -> SlothInvalidTokenException()
                    is PassportActionForbiddenException -> SlothActionForbiddenException()
                    else -> it
                }
            }
    }
}
