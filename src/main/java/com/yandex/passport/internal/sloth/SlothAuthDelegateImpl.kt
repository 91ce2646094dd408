/*
 * Lets the sloth layer sign in with a cookie: the sloth cookie is converted and passed to
 * AuthByCookieUseCase along with the track id, the optional location id and an analytics source
 * marked as sloth. The use case's Result is returned as it is.
 */
package com.yandex.passport.internal.sloth

import com.yandex.passport.common.account.CommonAccount
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase
import com.yandex.passport.sloth.data.SlothCookie
import com.yandex.passport.sloth.dependencies.AuthDelegate

internal class SlothAuthDelegateImpl(
    private val authByCookieUseCase: AuthByCookieUseCase,
) : AuthDelegate {
    override suspend fun authorizeByCookie(
        cookie: SlothCookie,
        trackId: String,
        locationId: Long?,
    ): Result<CommonAccount> {
        return authByCookieUseCase.run(
            AuthByCookieUseCase.Params(
                cookie = cookie.toCookie(),
                from = AnalyticsFromValue.fromSloth(),
                trackId = trackId,
                locationId = locationId,
                timeout = 0L,
            ))
    }
}
