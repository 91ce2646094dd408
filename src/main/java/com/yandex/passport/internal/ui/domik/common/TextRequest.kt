package com.yandex.passport.internal.ui.domik.common

import com.yandex.passport.data.models.PhoneConfirmationResult
import com.yandex.passport.internal.ui.domik.BaseTrack
import com.yandex.passport.internal.ui.util.SingleUpdateLiveData

/**
 * A screen that asks for the code sent to the track's phone; its model answers through [Listener].
 */
interface TextRequest {

    interface Listener<T : BaseTrack> {
        fun resendSms(authTrack: T)

        fun verifySms(authTrack: T, code: String)

        /** The result of each code sent again. */
        fun getResultLiveData(): SingleUpdateLiveData<PhoneConfirmationResult>
    }
}
