package com.yandex.messaging.internal.authorized

import com.yandex.messaging.core.net.entities.UserData
import com.yandex.messaging.internal.net.AuthorizedApiCalls
import com.yandex.messaging.internal.storage.CacheStorage
import unnamed.Subscription
import unnamed.UserInfoDao

/**
 * Other users' info from the backend: the user's data is asked for, stored, and delivered as the
 * storage holds it; a failed request tells the listener its code. Closing the subscription
 * cancels the request.
 */
class UserInfoSourceImpl(
    private val apiCalls: AuthorizedApiCalls,
    private val cacheStorage: CacheStorage,
    private val userInfoDao: UserInfoDao,
) : UserInfoSource {

    override fun subscribe(guid: String, listener: UserInfoSource.UserDataListener): Subscription? {
        val call = apiCalls.getUserData(object : AuthorizedApiCalls.ResponseHandler<UserData> {
            override fun handleError(code: Int): Boolean {
                listener.onError(code)
                return true
            }

            override fun onSuccess(response: UserData) {
                cacheStorage.update { it.updateUserWithSource(response, 0) }
                userInfoDao.getUserInfo(guid)?.let(listener::onUserData)
            }
        }, guid)
        return Subscription { call.cancel() }
    }
}
