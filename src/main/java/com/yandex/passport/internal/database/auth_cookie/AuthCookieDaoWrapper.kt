/*
 * Exposes AuthCookieDao as suspend functions: each call runs inside withContext on dispatchers.io,
 * so the blocking DAO work leaves the caller's thread. The result, or any exception, comes back to
 * the suspended caller. The underlying DAO stays reachable through the public wrapped property.
 */
package com.yandex.passport.internal.database.auth_cookie

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.entities.Uid
import kotlinx.coroutines.withContext

class AuthCookieDaoWrapper(
    val wrapped: AuthCookieDao,
    private val dispatchers: CoroutineDispatchers,
) {

    suspend fun getCookieByUid(uid: Uid): AuthCookieEntity? {
        return withContext(dispatchers.io) { wrapped.getByUid(uid) }
    }

    suspend fun insertCookie(authCookieEntity: AuthCookieEntity) {
        withContext(dispatchers.io) { wrapped.insert(authCookieEntity) }
    }

    /**
     * Passes back the DAO's Int result unchanged.
     */
    suspend fun deleteCookieByUid(uid: Uid): Int {
        return withContext(dispatchers.io) { wrapped.deleteByUid(uid) }
    }
}
