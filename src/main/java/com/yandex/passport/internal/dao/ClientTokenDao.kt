/*
 * Contract for looking up a client token by account uid and client id, and for saving one under a
 * uid.
 */
package com.yandex.passport.internal.dao

import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.entities.Uid

interface ClientTokenDao {

    fun getClientToken(uid: Uid, decryptedClientId: String): ClientToken?

    fun saveClientToken(uid: Uid, clientToken: ClientToken)
}
