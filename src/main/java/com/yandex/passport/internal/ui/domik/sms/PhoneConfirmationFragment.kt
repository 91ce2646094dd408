package com.yandex.passport.internal.ui.domik.sms

import androidx.fragment.app.Fragment
import com.yandex.passport.data.models.PhoneConfirmationResult
import com.yandex.passport.internal.ui.domik.RegTrack

/**
 * The screen where a registration's phone is confirmed with the code the backend sent: made for the
 * registration's track and the backend's answer to the code request. The router shows it by
 * [fragmentTag]; no file of the first commit gives more of it.
 */
class PhoneConfirmationFragment : Fragment() {

    private lateinit var regTrack: RegTrack
    private lateinit var phoneConfirmationResult: PhoneConfirmationResult

    companion object {
        val fragmentTag: String = PhoneConfirmationFragment::class.java.canonicalName!!

        fun newInstance(regTrack: RegTrack, result: PhoneConfirmationResult): PhoneConfirmationFragment =
            PhoneConfirmationFragment().also {
                it.regTrack = regTrack
                it.phoneConfirmationResult = result
            }
    }
}
