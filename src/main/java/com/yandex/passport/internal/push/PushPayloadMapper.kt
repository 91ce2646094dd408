/*
 * Turns a push payload into three report params: uid, push type and track id. A missing type or
 * track id is sent as an empty string.
 */
package com.yandex.passport.internal.push

import com.yandex.passport.internal.report.ReportParam
import com.yandex.passport.internal.report.StringParam
import com.yandex.passport.internal.report.TrackIdParam
import com.yandex.passport.internal.report.UidParam

/** A push's payload as report parameters. */
internal object PushPayloadMapper {
    fun toParams(pushPayload: PushPayload): List<ReportParam> = listOf(
        UidParam(pushPayload.uid),
        StringParam("push_type", pushPayload.pushType.orEmpty()),
        TrackIdParam(pushPayload.trackId),
    )
}
