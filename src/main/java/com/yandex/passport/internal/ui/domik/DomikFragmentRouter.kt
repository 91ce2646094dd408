/*
 * Turns requests to show the phone-confirmation and username-input screens into ShowFragmentInfo
 * objects and posts them to the shared view model's showFragmentEvent. Each public method builds
 * the info through a private helper, and a second helper creates the fragment. The fragment is
 * made inside a lambda, so it is not built until whoever consumes the event calls the lambda. The
 * router keeps no state of its own beyond the view model it posts to.
 */
package com.yandex.passport.internal.ui.domik

import androidx.fragment.app.Fragment
import com.yandex.passport.data.models.PhoneConfirmationResult
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.ui.base.ShowFragmentInfo
import com.yandex.passport.internal.ui.domik.sms.PhoneConfirmationFragment
import com.yandex.passport.internal.ui.domik.username.UsernameInputFragment

class DomikFragmentRouter(private val commonViewModel: DomikCommonViewModel) {
    /**
     * The fragment tag lets the consumer find or replace an existing instance, and addToBackStack
     * decides whether Back returns to the previous screen.
     */
    private fun createPhoneConfirmationInfo(
        regTrack: RegTrack,
        phoneResult: PhoneConfirmationResult,
        addToBackStack: Boolean
    ): ShowFragmentInfo {
        // Phone confirmation is the only screen here shown with the DIALOG animation type;
        // username input uses ShowFragmentInfo's default.
        return ShowFragmentInfo(
            { createPhoneConfirmationFragment(regTrack, phoneResult) },
            PhoneConfirmationFragment.fragmentTag,
            addToBackStack,
            ShowFragmentInfo.AnimationType.DIALOG
        )
    }

    private fun createPhoneConfirmationFragment(regTrack: RegTrack, result: PhoneConfirmationResult): Fragment {
        return PhoneConfirmationFragment.newInstance(regTrack, result)
    }

    private fun createUsernameInfo(
        regTrack: RegTrack,
        addToBackStack: Boolean,
        masterAccount: MasterAccount
    ): ShowFragmentInfo {
        return ShowFragmentInfo(
            { createUsernameFragment(regTrack, masterAccount) },
            UsernameInputFragment.getTag(),
            addToBackStack
        )
    }

    private fun createUsernameFragment(regTrack: RegTrack, masterAccount: MasterAccount): Fragment {
        return UsernameInputFragment.create(regTrack, masterAccount)
    }

    /**
     * The call returns right after posting, so the screen change happens later, when the event is
     * delivered.
     */
    fun showPhoneConfirmation(regTrack: RegTrack, result: PhoneConfirmationResult, addToBackStack: Boolean) {
        val info = createPhoneConfirmationInfo(regTrack, result, addToBackStack)
        commonViewModel.showFragmentEvent.postValue(info)
    }

    fun showUsername(regTrack: RegTrack, addToBackStack: Boolean, masterAccount: MasterAccount) {
        val info = createUsernameInfo(regTrack, addToBackStack, masterAccount)
        commonViewModel.showFragmentEvent.postValue(info)
    }
}
