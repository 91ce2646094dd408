package com.yandex.passport.internal.push

import android.os.Bundle
import com.yandex.passport.internal.report.reporters.PushEventReporter

/**
 * Takes a passport push message as the host app hands it on: reads its payload, reports it received
 * and keeps the message for the bus's saved-payload methods. The first commit gives no form of a
 * notification to show for it, so none is shown.
 */
internal class NotificationHelper(
    private val pushReporter: PushEventReporter,
    private val payloadFactory: PushPayloadFactory,
    private val payloadStorage: PushPayloadStorage,
) {
    /** The message's payload; a message without one fails (its parsing failure reported). */
    fun handleMessage(bundle: Bundle): Result<PushPayload> {
        val payload = payloadFactory.create(bundle)
            ?: return Result.failure(IllegalArgumentException("The push message holds no passport payload"))
        pushReporter.reportPayload(payload)
        payloadStorage.save(bundle)
        return Result.success(payload)
    }
}
