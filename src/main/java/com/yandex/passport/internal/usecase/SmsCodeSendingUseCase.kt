/*
 * Requests that a phone confirmation code be sent and returns the resulting
 * PhoneConfirmationResult. run converts the environment with EnvironmentDataMapper, adds the
 * application details provider, and passes everything to the injected SmsCodeSendingRequest; the
 * io dispatcher goes to CoroutineUseCase.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.common.ApplicationDetailsProvider
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.CoroutineUseCase
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.data.models.PhoneConfirmationResult
import com.yandex.passport.data.network.SmsCodeSendingRequest
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.ConfirmMethod
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper

class SmsCodeSendingUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val smsCodeSendingRequest: SmsCodeSendingRequest,
    private val applicationDetailsProvider: ApplicationDetailsProvider,
    private val environmentDataMapper: EnvironmentDataMapper
) : CoroutineUseCase<SmsCodeSendingUseCase.Params, PhoneConfirmationResult>(coroutineDispatchers.io) {

    /**
     * phoneNumber and country may be null and are forwarded unchanged, so any handling of their
     * absence is left to the request.
     */
    data class Params(
        val environment: Environment,
        val trackId: String,
        val phoneNumber: String?,
        val language: String,
        val country: String?,
        val confirmMethod: ConfirmMethod,
        val authBySms: Boolean
    )

    override suspend fun run(params: Params): Result<PhoneConfirmationResult> {
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "execute")
        }

        /**
         * Arguments are positional and must follow the order of SmsCodeSendingRequest.Params;
         * confirmMethod is sent as its toString() text.
         */
        val request = SmsCodeSendingRequest.Params(
            environmentDataMapper.map(params.environment),
            params.trackId,
            params.phoneNumber,
            params.language,
            params.country,
            applicationDetailsProvider,
            params.confirmMethod.toString(),
            params.authBySms
        )
        /**
         * The request's Result, success or failure, is returned as is, without mapping or logging
         * of failures.
         */
        return smsCodeSendingRequest(request)
    }

}
