package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.data.models.PhoneConfirmationResult
import com.yandex.passport.data.network.ValidatePhoneNumberRequest
import com.yandex.passport.internal.account.LoginController
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.ui.ErrorCodeMapper
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.domik.RegTrack

/**
 * Starts a registration on a phone number. The callers in the tree only listen to it (through
 * [RegistrationListener]); none starts it yet.
 */
internal class StartRegistrationUseCase(
    private val loginController: LoginController,
    private val errorCodeMapper: ErrorCodeMapper,
    private val smsCodeSendingUseCase: SmsCodeSendingUseCase,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val suggestedLanguageUseCase: SuggestedLanguageUseCase,
    private val validatePhoneNumberRequest: ValidatePhoneNumberRequest,
    private val environmentDataMapper: EnvironmentDataMapper,
) {

    /** What a registration's start tells its screen: progress, an error, the code sent to the phone. */
    interface RegistrationListener {
        fun onProgressChanged(inProgress: Boolean)

        fun onError(error: EventError)

        fun onPhoneConfirmationSent(regTrack: RegTrack, smsCodeSendingResult: PhoneConfirmationResult)
    }
}
