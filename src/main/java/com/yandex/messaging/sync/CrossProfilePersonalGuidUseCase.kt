package com.yandex.messaging.sync

import com.yandex.messaging.profile.ProfileHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import unnamed.CoroutineDispatchers
import unnamed.Subscription

/**
 * The signed-in user's guid in the current profile, for the host app (MessengerLauncher's
 * subscribePersonalGuid): each profile's guid, once its user is known, goes to the listener on the
 * main thread; a newer profile replaces an older one still waiting. close() stops the deliveries.
 * [enforce] is what the host asked for (the launcher reports it); the guid is awaited either way.
 */
class CrossProfilePersonalGuidUseCase(
    private val dispatchers: CoroutineDispatchers,
    private val profileHolder: ProfileHolder,
    private val enforce: Boolean,
) {

    @OptIn(ExperimentalCoroutinesApi::class)
    fun subscribe(listener: (String?) -> Unit): Subscription {
        val scope = CoroutineScope(SupervisorJob() + dispatchers.main)
        scope.launch {
            profileHolder.profileFlow()
                .mapLatest { profile -> profile.getPersonalGuidUseCase().execute(Unit) }
                .collect { guid -> listener(guid) }
        }
        return Subscription { scope.cancel() }
    }
}
