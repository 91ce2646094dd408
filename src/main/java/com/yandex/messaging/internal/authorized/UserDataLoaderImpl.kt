package com.yandex.messaging.internal.authorized

import com.yandex.messaging.core.net.entities.UserData
import com.yandex.messaging.internal.net.AuthorizedApiCalls
import com.yandex.messaging.internal.storage.CacheStorage
import unnamed.Subscription
import unnamed.UserInfoDao

/**
 * Loads a user's data from the backend when the storage does not hold the user yet: the answer is
 * stored, then the listener hears it; a failed request tells the listener its code. A stored user
 * is not asked for (null). Closing the subscription cancels the request.
 */
class UserDataLoaderImpl(
    private val apiCalls: AuthorizedApiCalls,
    private val cacheStorage: CacheStorage,
    private val userInfoDao: UserInfoDao,
) : UserDataLoader {

    override fun loadIfNeeded(userId: String, listener: UserDataLoader.UserDataListener): Subscription? {
        if (userInfoDao.getUserInfo(userId) != null) return null
        val call = apiCalls.getUserData(object : AuthorizedApiCalls.ResponseHandler<UserData> {
            override fun handleError(code: Int): Boolean {
                listener.onError(code)
                return true
            }

            override fun onSuccess(response: UserData) {
                cacheStorage.update { it.updateUserWithSource(response, 0) }
                listener.onUserData(response)
            }
        }, userId)
        return Subscription { call.cancel() }
    }
}
