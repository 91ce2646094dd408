/*
 * Keeps a stream of the signed-in user's profile as read from the cache storage. An initial read
 * is merged with a fresh read on every cache change notification. Null placeholders and
 * consecutive equal profiles are filtered out before values reach subscribers.
 */
package com.yandex.messaging.internal

import com.yandex.messaging.domain.SimpleFlowUseCase
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.internal.storage.ChatStorageNotifier
import com.yandex.messaging.internal.storage.UserProfile
import com.yandex.messaging.internal.storage.observeCacheChanges
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import unnamed.ChangeSnapshot
import unnamed.CoroutineDispatchers
import androidx.annotation.Keep
import unnamed.ResultListener
import unnamed.Subscription

class GetPersonalInfoUseCase(
    private val cacheStorage: CacheStorage,
    private val cacheObserver: ChatStorageNotifier,
    private val dispatchers: CoroutineDispatchers
) : SimpleFlowUseCase<Unit, UserProfile>(dispatchers.logic()) {

    private fun loadPersonalInfo(): UserProfile = cacheStorage.queryPersonalInfo()

    /**
     * Callback entry point for callers that do not use coroutines. It subscribes with Unit params,
     * and the returned Subscription controls how long updates keep arriving.
     */
    @Keep
    fun observePersonalInfo(
        callback: ResultListener<UserProfile>
    ): Subscription = subscribe(Unit, callback)

    override fun createFlow(params: Unit): Flow<UserProfile> {
        // merge runs both sources at the same time, so a change-triggered read can arrive before
        // the initial one. filterNotNull drops the null that initialFlow emits when nothing
        // changed. distinctUntilChanged stops the same profile from being delivered twice, for
        // example when the follow-up read and a change read return equal values.
        return merge(initialFlow(), subscriptionFlow()).filterNotNull().distinctUntilChanged()
    }

    // Emits the value read together with a change snapshot, then a fresh read
    // if the snapshot reports changes (or null otherwise).
    private fun initialFlow(): Flow<UserProfile?> {
        return flow {
            var snapshot: ChangeSnapshot = ChangeSnapshot.haveChanged()
            emit(
                withContext(dispatchers.logic()) {
                    // The read and the snapshot are taken in one transaction, so the snapshot
                    // matches the state the first value was read from.
                    cacheStorage.runInTransaction { storage ->
                        snapshot = storage.takeChangeSnapshot()
                        loadPersonalInfo()
                    }
                }
            )
            emit(
                withContext(dispatchers.background()) {
                    // This runs after the first emit has been collected. A change that happened in
                    // between triggers a re-read here.
                    if (snapshot.hasChanged()) {
                        loadPersonalInfo()
                    } else {
                        null
                    }
                }
            )
        }
    }

    /**
     * Every notification triggers a full profile read, whatever changed. Reads run on the
     * background dispatcher through flowOn.
     */
    private fun subscriptionFlow(): Flow<UserProfile> {
        return cacheObserver.observeCacheChanges()
            .map { loadPersonalInfo() }
            .flowOn(dispatchers.background())
    }
}
