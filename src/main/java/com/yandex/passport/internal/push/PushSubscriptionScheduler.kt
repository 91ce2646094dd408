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
) {
    fun schedule(uid: Uid) = enqueue(PassportPushRegistrationUseCase.PushAction.UidSubscription(uid))

    private fun enqueue(action: PassportPushRegistrationUseCase.PushAction) {
        scope.launch { runCatching { registrationUseCase.execute(action) } }
    }
}
