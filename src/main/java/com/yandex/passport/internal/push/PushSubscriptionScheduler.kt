package com.yandex.passport.internal.push

import com.yandex.passport.internal.entities.Uid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs push subscription work in the background, on the SDK's process-wide [scope].
 */
internal class PushSubscriptionScheduler(
    private val scope: CoroutineScope,
    private val registrationUseCase: PassportPushRegistrationUseCase,
    private val subscriber: PushSubscriber,
) {
    fun schedule(uid: Uid) = enqueue(PassportPushRegistrationUseCase.PushAction.UidSubscription(uid))

    /** A new push token: every account is subscribed again (the manager reads the token itself). */
    fun schedule(pushToken: String) = enqueue(PassportPushRegistrationUseCase.PushAction.ForceUpdate(null))

    /** The accounts changed: every account is subscribed again (new ones for the first time). */
    fun scheduleUpdate() = enqueue(PassportPushRegistrationUseCase.PushAction.ForceUpdate(null))

    /** The account left the device: its subscription ends. */
    fun scheduleRemoval(uid: Uid) = scheduleUnsubscribe(uid)

    fun scheduleUnsubscribe(uid: Uid) {
        scope.launch { runCatching { subscriber.sendUnsubscribe(uid) } }
    }

    private fun enqueue(action: PassportPushRegistrationUseCase.PushAction) {
        scope.launch { runCatching { registrationUseCase.execute(action) } }
    }
}
