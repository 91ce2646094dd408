/*
 * Sends a device authorization to a track through the device authorization helper and translates
 * its failures. A picture-challenge backend error becomes a number challenge exception. Every
 * other failure goes through the performer error mapper with the track id. Success carries no
 * value.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.PassportChallengeRequiredException
import com.yandex.passport.api.exception.PassportChallengeType
import com.yandex.passport.api.exception.PassportIOException
import com.yandex.passport.common.network.BackendError
import com.yandex.passport.common.util.runBlockingResult
import com.yandex.passport.data.exceptions.BackendErrorException
import com.yandex.passport.internal.helper.DeviceAuthorizationHelper
import com.yandex.passport.internal.methods.Method
import com.yandex.passport.internal.methods.performer.error.PerformerErrorMapper

internal class SendAuthToTrackPerformer(
    private val deviceAuthorizationHelper: DeviceAuthorizationHelper,
    private val performerErrorMapper: PerformerErrorMapper,
) : Performer<Unit, Method.SendAuthToTrack> {

    override fun perform(method: Method.SendAuthToTrack): Result<Unit> {
        return runBlockingResult {
            // The helper returns a Result, so its errors are rewritten with recoverCatching rather
            // than try/catch.
            deviceAuthorizationHelper.sendAuthToTrack(
                uid = method.uid,
                trackId = method.trackId,
                deviceId = method.deviceId,
                authToken = method.authToken,
            ).recoverCatching { t ->
                // A picture challenge from the backend is reported as a number challenge
                if (t is BackendErrorException &&
                    t.error == BackendError.NUMBER_FOR_PICTURE_CHALLENGE_NEEDED
                ) {
                    // Throwing here leaves the Result failed with this exception in place of the
                    // backend error.
                    throw PassportChallengeRequiredException(PassportChallengeType.NUMBER)
                } else {
                    // The mapper also receives the track id and an IO exception that wraps the
                    // original cause.
                    throw performerErrorMapper.map(t, method.trackId, PassportIOException(t))
                }
            }
        }
    }
}
