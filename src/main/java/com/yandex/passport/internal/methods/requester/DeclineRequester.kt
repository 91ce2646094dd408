package com.yandex.passport.internal.methods.requester

import com.yandex.passport.api.PassportUid
import com.yandex.passport.internal.entities.toUid

/**
 * Tells the backend that the user declined the account upgrade.
 */
internal class DeclineRequester(private val dispatcher: MethodRequestDispatcher) {
    suspend fun request(uid: PassportUid) = dispatcher.declineUpgrade(uid.toUid())
}
