/*
 * Screen where the user enters a first and last name during a registration track. The entered
 * names are passed to the view model together with a master account and the track id. create
 * attaches the master account to the fragment's arguments as a bundle. onViewCreated restores it
 * into a lateinit field, or asks the view model to handle its absence. onNameEntered depends on
 * that field, so it must run only after the account was restored. onViewCreated also picks the
 * description text and may prefill the names from turbo auth parameters.
 */
package com.yandex.passport.internal.ui.domik.username

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.yandex.passport.R
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.di.DiGraphHolder
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.ViewVisibilityHelper
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.common.BaseNameInputFragment
import com.yandex.passport.legacy.UiUtil

internal class UsernameInputFragment : BaseNameInputFragment<UsernameInputViewModel, RegTrack>() {

    /**
     * Assigned only in onViewCreated and only when the arguments hold the bundle. Reading it while
     * unassigned throws UninitializedPropertyAccessException.
     */
    private lateinit var masterAccount: MasterAccount

    override val statefulScreen: DomikStatefulReporter.Screen
        get() = DomikStatefulReporter.Screen.PERSONAL_INFO_ENTRY

    override fun createViewModel(component: PassportProcessGlobalComponent): UsernameInputViewModel {
        return getDomikComponent().newUsernameInputViewModel()
    }

    override fun onNameEntered(firstName: String, lastName: String) {
        viewModel.submitName(firstName, lastName, masterAccount, currentTrack.trackId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val descriptionView: TextView = view.findViewById(R.id.text_message)!!
        // A registration origin shows the custom registration message, or passport_fio_text when
        // setTextOrDefault gets no message. Other origins always show passport_fio_auth_text.
        if (currentTrack.origin.isRegistration) {
            UiUtil.setTextOrDefault(
                descriptionView,
                currentTrack.loginProperties.visualProperties.registrationMessage,
                R.string.passport_fio_text
            )
        } else {
            descriptionView.setText(R.string.passport_fio_auth_text)
        }
        // With turbo auth parameters, both name fields are filled and onNamesPrefilled is
        // notified. Only the branch without them calls ViewVisibilityHelper.update on the
        // description view.
        if (currentTrack.loginProperties.getTurboAuthParams() != null) {
            firstNameInput.setText(currentTrack.loginProperties.getTurboAuthParams()!!.getFirstName())
            lastNameInput.setText(currentTrack.loginProperties.getTurboAuthParams()!!.getLastName())
            onNamesPrefilled()
        } else {
            ViewVisibilityHelper.update(descriptionView)
        }
        // If the arguments or the bundle are missing, the elvis branch calls
        // handleMissingMasterAccount and the field stays unassigned.
        arguments?.getBundle(KEY_MASTER_ACCOUNT)?.let { masterAccount ->
            this.masterAccount = MasterAccount.MasterAccountBundles.getMasterAccount(masterAccount)
        } ?: viewModel.handleMissingMasterAccount()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The reporter is fetched from the process-global component in onCreate, before
        // onViewCreated runs.
        statefulReporter = DiGraphHolder.getPassportProcessGlobalComponent().statefulReporter
    }

    companion object {
        private val TAG: String = UsernameInputFragment::class.java.canonicalName
        private const val KEY_MASTER_ACCOUNT = "master_account_key"

        fun create(regTrack: RegTrack, masterAccount: MasterAccount): UsernameInputFragment {
            // requireArguments throws if no arguments bundle exists. So this relies on the
            // fragment from baseNewInstance already having one, and the account bundle is added
            // next to the track there.
            val fragment = baseNewInstance(regTrack) { newInstance() } as UsernameInputFragment
            fragment.requireArguments().putBundle(
                KEY_MASTER_ACCOUNT,
                MasterAccount.MasterAccountBundles.toBundle(masterAccount)
            )
            return fragment
        }

        fun getTag(): String {
            return TAG
        }

        private fun newInstance(): UsernameInputFragment {
            return UsernameInputFragment()
        }
    }
}
