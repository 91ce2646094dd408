/*
 * Passes a received push message's bundle to the notification helper and returns the resulting
 * push payload.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.common.util.runBlockingResult
import com.yandex.passport.internal.methods.Method
import com.yandex.passport.internal.push.NotificationHelper
import com.yandex.passport.internal.push.PushPayload

internal class OnPushMessageReceivedPerformer(
    private val notificationHelper: NotificationHelper
) : Performer<PushPayload, Method.OnPushMessageReceived> {
    override fun perform(method: Method.OnPushMessageReceived): Result<PushPayload> {
        // The block already yields a Result, so failures pass through without error mapping.
        return runBlockingResult { notificationHelper.handleMessage(method.bundle) }
    }
}
