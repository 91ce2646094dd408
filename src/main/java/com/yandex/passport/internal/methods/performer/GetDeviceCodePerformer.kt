/*
 * Fetches a device authorization code for the method's environment and app id, passing its force
 * flag, and blocks until the helper returns. A failed Result from the helper is converted by
 * PerformerErrorMapper.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.PassportFailedResponseException
import com.yandex.passport.common.util.runBlockingResult
import com.yandex.passport.internal.entities.DeviceCode
import com.yandex.passport.internal.helper.DeviceAuthorizationHelper
import com.yandex.passport.internal.methods.Method
import com.yandex.passport.internal.methods.performer.error.PerformerErrorMapper

internal class GetDeviceCodePerformer(
    private val deviceAuthorizationHelper: DeviceAuthorizationHelper,
    private val performerErrorMapper: PerformerErrorMapper
) : Performer<DeviceCode, Method.GetDeviceCode> {
    override fun perform(method: Method.GetDeviceCode): Result<DeviceCode> = runBlockingResult {
        deviceAuthorizationHelper.getDeviceCode(method.environment, method.appId, method.isForce).recoverCatching {
            // The failure is rethrown after mapping. The fallback failed-response exception
            // carries the error's localized message, or an empty string when that message is null.
            throw performerErrorMapper.map(
                it,
                failedResponseException = PassportFailedResponseException(it.localizedMessage.orEmpty())
            )
        }
    }
}
