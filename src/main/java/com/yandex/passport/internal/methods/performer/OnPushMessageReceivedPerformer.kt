package com.yandex.passport.internal.methods.performer

import com.yandex.passport.common.util.performBlocking
import com.yandex.passport.internal.methods.Method
import com.yandex.passport.internal.push.NotificationHelper
import com.yandex.passport.internal.push.PushPayload

internal class OnPushMessageReceivedPerformer(
    private val notificationHelper: NotificationHelper
) : Performer<PushPayload, Method.OnPushMessageReceived> {
    /**
     * Returns the PushPayload that handleMessage builds from the raw message bundle; unlike the
     * other performers, no error mapping is applied.
     */
    override fun performMethod(method: Method.OnPushMessageReceived): Result<PushPayload> {
        return performBlocking { notificationHelper.handleMessage(method.bundle) }
    }
}
