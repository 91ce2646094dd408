package com.yandex.messaging.sync

import com.yandex.messaging.internal.authorized.sync.SyncSource
import com.yandex.messaging.profile.ProfileHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import unnamed.Subscription

/**
 * A lazy sync the host app keeps while it holds this subscription (MessengerLauncher's
 * createLazySyncSubscription): the current profile's sync stays requested (SyncSource.LazySync),
 * following the profile as it changes, until close().
 */
class CrossProfileLazySyncSubscription(profileHolder: ProfileHolder) : Subscription {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    init {
        scope.launch {
            @OptIn(ExperimentalCoroutinesApi::class)
            profileHolder.profileFlow()
                .flatMapLatest { it.getSyncManager().requestSyncWhenSubscribed(flow<Unit> { awaitCancellation() }, SyncSource.LazySync) }
                .collect()
        }
    }

    override fun close() {
        scope.cancel()
    }
}
