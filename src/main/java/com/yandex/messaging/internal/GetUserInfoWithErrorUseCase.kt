/*
 * Streams one user's info as results: a first value from the in-memory cache or the database, then
 * live updates from a network source and from database change notifications. The initial flow must
 * complete before the merged live flows start, and consecutive equal results are dropped. Network
 * results, including failures, are written into the cache, as is a fresh database read on the
 * initial path.
 */
package com.yandex.messaging.internal

import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.domain.SimpleFlowUseCase
import com.yandex.messaging.internal.authorized.UserComponentBinder
import com.yandex.messaging.internal.authorized.UserInfoSource
import com.yandex.messaging.internal.net.Error
import com.yandex.messaging.internal.storage.ChatStorageNotifier
import com.yandex.messaging.internal.storage.observeCacheChanges
import com.yandex.messaging.internal.suspend.extensions.userComponentFlow
import java.net.HttpURLConnection
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.withContext
import unnamed.CoroutineDispatchers
import unnamed.GuidValidator
import com.yandex.quark.utils.Result as Result2
import unnamed.MessengerUserInfo
import unnamed.UserInfoCache

class GetUserInfoWithErrorUseCase(
    private val userScopeBridge: UserComponentBinder,
    private val appDatabase: MessagingDatabase,
    private val cacheObserver: ChatStorageNotifier,
    private val dispatchers: CoroutineDispatchers,
    private val cache: UserInfoCache,
) : SimpleFlowUseCase<GetUserInfoWithErrorUseCase.Params, Result2<MessengerUserInfo, Error>>(
    dispatchers.io()
) {
    data class Params(val guid: String, val reducedInfo: Boolean)

    // The initial value comes first, then network and database updates are merged.
    override fun createFlow(params: Params): Flow<Result2<MessengerUserInfo, Error>> {
        val guid = params.guid
        val reducedInfo = params.reducedInfo
        /**
         * flattenConcat subscribes to the merged flow only after initialFlow finishes, so a slow
         * database read delays the network subscription.
         */
        return flowOf(
            initialFlow(guid),
            merge(networkFlow(guid, reducedInfo), dbFlow(guid))
        ).flattenConcat().distinctUntilChanged()
    }

    private fun initialFlow(guid: String): Flow<Result2<MessengerUserInfo, Error>> = flow<Result2<MessengerUserInfo, Error>?> {
        // A cache hit ends the flow here, so the database is not read and the cache entry is not
        // refreshed.
        cache.getUserInfo(guid)?.let { result ->
            emit(result)
            return@flow
        }
        val userInfo = withContext(dispatchers.io()) {
            appDatabase.readIfOpen { it.userInfoDao.getUserInfo(guid) }
        }
        // A null read emits null, which filterNotNull drops, so the initial flow then yields
        // nothing instead of an error.
        val result: Result2<MessengerUserInfo, Error>? = userInfo?.let { Result2.Success(it) }
        result?.let {
            cache.putUserInfo(guid, it)
        }
        emit(result)
    }.filterNotNull()

    private fun dbFlow(guid: String) = cacheObserver.observeCacheChanges(guid)
        .map {
            // Each change notification triggers a fresh read; a missing row becomes
            // Failure(GENERIC), unlike the initial path, which emits nothing.
            val userInfo = appDatabase.userInfoDao.getUserInfo(guid)
            if (userInfo == null) {
                Result2.Failure(Error.GENERIC)
            } else {
                Result2.Success(userInfo)
            }
        }
        .flowOn(dispatchers.default())

    private fun networkFlow(guid: String, reducedInfo: Boolean): Flow<Result2<MessengerUserInfo, Error>> {
        // Invalid guids skip the network, leaving only initial and database values.
        if (!GuidValidator.isValid(guid)) {
            return emptyFlow()
        }
        // flatMapLatest cancels the previous callbackFlow when a new user component arrives, and
        // awaitClose then closes its subscription.
        return userScopeBridge.userComponentFlow()
            .flatMapLatest { component ->
                callbackFlow<Result2<MessengerUserInfo, Error>> {
                    val subscription = if (reducedInfo) {
                        component.reducedUserInfoSource()
                    } else {
                        component.userInfoSource()
                    }.subscribe(guid, UserInfoCallback(this))
                    awaitClose { subscription?.close() }
                }
            }
            .flowOn(dispatchers.default())
            .map { result ->
                cache.putUserInfo(guid, result)
                // Failures are cached too, so a later initialFlow can emit a cached error.
                result
            }
    }

    private class UserInfoCallback(
        private val producer: ProducerScope<Result2<MessengerUserInfo, Error>>
    ) : UserInfoSource.UserDataListener {
        override fun onUserData(userData: MessengerUserInfo) {
            // trySend does not suspend; if the channel is closed or its buffer is full, the value
            // is dropped.
            producer.trySend(Result2.Success(userData))
        }

        override fun onError(code: Int) {
            // For example, code 403 maps to PRIVACY_RESTRICTIONS, while 500 or any other code maps
            // to GENERIC.
            val error = when (code) {
                HttpURLConnection.HTTP_FORBIDDEN -> Error.PRIVACY_RESTRICTIONS
                else -> Error.GENERIC
            }
            producer.trySend(Result2.Failure(error))
        }
    }
}
