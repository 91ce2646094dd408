/*
 * Suspending sign-in from a cookie, a track id and an optional location id, yielding an account or
 * a failure inside a Result.
 */
package com.yandex.passport.sloth.dependencies

import com.yandex.passport.common.account.CommonAccount
import com.yandex.passport.sloth.data.SlothCookie

interface AuthDelegate {
    suspend fun authorizeByCookie(
        cookie: SlothCookie,
        trackId: String,
        locationId: Long?,
    ) : Result<CommonAccount>
}
