/*
 * Hands the new push token to the subscription scheduler and reports success with Unit. Exceptions
 * from scheduling are not caught and propagate out of perform.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.internal.methods.Method
import com.yandex.passport.internal.push.PushSubscriptionScheduler
import kotlin.Result

internal class PushSubscriptionPerformer(
    private val pushSubscriptionScheduler: PushSubscriptionScheduler
) : Performer<Unit, Method.OnNewPushToken> {
    override fun perform(method: Method.OnNewPushToken): Result<Unit> {
        pushSubscriptionScheduler.schedule(method.token)
        return Result.success(Unit)
    }
}
