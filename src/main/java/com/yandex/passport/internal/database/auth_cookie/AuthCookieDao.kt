/*
 * Contract for reading, storing and deleting a cookie list keyed by an account Uid.
 */
package com.yandex.passport.internal.database.auth_cookie

import com.yandex.passport.internal.entities.Uid

interface AuthCookieDao {

    fun getByUid(uid: Uid): AuthCookieEntity?

    fun insert(entity: AuthCookieEntity)

    fun deleteByUid(uid: Uid): Int
}
