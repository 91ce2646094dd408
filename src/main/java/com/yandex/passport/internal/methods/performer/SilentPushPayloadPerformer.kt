/*
 * Returns the saved push payload only when the savedPushPayload flag is on and the stored bundle
 * parses into a silent payload. The bundle is read from PushPayloadStorage, parsed by
 * PushPayloadFactory, reported to PushStatusReporter, then filtered with PushPayloadPolicy. Every
 * path that returns gives a success, because nothing here catches exceptions.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.internal.flags.FeatureFlag
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.methods.Method
import com.yandex.passport.internal.push.PushPayload
import com.yandex.passport.internal.push.PushPayloadFactory
import com.yandex.passport.internal.push.PushPayloadPolicy
import com.yandex.passport.internal.push.PushPayloadStorage
import com.yandex.passport.internal.report.reporters.PushStatusReporter
import kotlin.Result

internal class SilentPushPayloadPerformer(
    private val flagRepository: FlagRepository,
    private val pushPayloadFactory: PushPayloadFactory,
    private val pushPayloadStorage: PushPayloadStorage,
    private val silentPushReporter: PushStatusReporter
) : Performer<PushPayload?, Method.GetSavedPushPayload> {
    override fun perform(method: Method.GetSavedPushPayload): Result<PushPayload?> {
        // With the flag off, storage is never read and nothing is reported.
        if (!flagRepository.get(FeatureFlag.savedPushPayload)) {
            return Result.success(null)
        }

        // Stays null when no bundle is stored or the factory returns null, so those cases also
        // give success with null.
        var result: PushPayload? = null
        pushPayloadStorage.getBundle()?.let { bundle ->
            val payload = pushPayloadFactory.create(bundle)
            payload?.also {
                // Every parsed payload is reported, with isActual meaning it was silent; only
                // silent ones are returned, others give success with null.
                silentPushReporter.reportRecordStatus(
                    uid = payload.uid,
                    pushId = payload.pushType,
                    trackId = payload.trackId,
                    isActual = PushPayloadPolicy.isSilent(payload),
                )
                if (PushPayloadPolicy.isSilent(payload)) {
                    result = payload
                }
            }

        }
        return Result.success(result)
    }
}
