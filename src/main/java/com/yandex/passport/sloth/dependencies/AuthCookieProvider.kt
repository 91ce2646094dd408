/*
 * Suspending lookup of an account's cookie for a given host, returned wrapped in a Result.
 */
package com.yandex.passport.sloth.dependencies

import com.yandex.passport.common.account.AccountUid

interface AuthCookieProvider {
    suspend fun getAuthCookie(uid: AccountUid, host: String): Result<SlothAuthCookie>
}
