/*
 * Deletes stored push payloads whose push token equals the requested one, reports that token only
 * when something was removed, and returns whether anything was.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.internal.methods.Method
import com.yandex.passport.internal.push.PushPayloadFactory
import com.yandex.passport.internal.push.PushPayloadStorage
import com.yandex.passport.internal.report.reporters.PushStatusReporter

internal class DeleteSavedPushPayloadPerformer(
    private val pushPayloadFactory: PushPayloadFactory,
    private val pushPayloadStorage: PushPayloadStorage,
    private val silentPushReporter: PushStatusReporter,
) : Performer<Boolean, Method.DeleteSavedPushPayload> {

    override fun perform(method: Method.DeleteSavedPushPayload): Result<Boolean> {
        // Each stored entry is rebuilt from its bundle by the factory just to read its push token
        // for the comparison.
        val isRemoved = pushPayloadStorage.removeIf {
            pushPayloadFactory.fromBundle(it).pushToken == method.pushToken
        }
        if (isRemoved) {
            silentPushReporter.reportPushOnly(method.pushToken)
        }
        // The result is always a success, and an exception from the storage, factory or reporter
        // is not caught here.
        return Result.success(isRemoved)
    }
}
