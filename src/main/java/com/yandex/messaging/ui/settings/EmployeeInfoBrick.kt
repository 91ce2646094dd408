/*
 * Shows the current user's employee card in settings. On attach it hides the root, then binds each
 * employee info emission collected in brickScope. A null or hidden info keeps the whole card
 * hidden. Otherwise each optional field's row is shown only for a non-blank value, and the login,
 * passport, phone and email rows get tap actions that open a profile page, copy to the clipboard,
 * dial or compose mail.
 */
package com.yandex.messaging.ui.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.domain.personal.organization.employee.GetPersonalEmployeeInfoUseCase
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import unnamed.Assertions
import unnamed.BindingBrick
import unnamed.EmployeeInfo
import unnamed.EmployeeInfoUi
import unnamed.SettingsArguments
import unnamed.StringResources
import unnamed.UrlOpener
import unnamed.setVisible

class EmployeeInfoBrick(
    private val ui: EmployeeInfoUi,
    private val getEmployeeInfoUseCase: GetPersonalEmployeeInfoUseCase,
    private val arguments: SettingsArguments,
    private val messengerEnvironment: MessengerEnvironment
) : BindingBrick<EmployeeInfoUi>() {

    override val binding get() = ui

    private fun bindInfo(info: EmployeeInfo?) {
        // A null info or isHidden hides the card and skips all field binding, which leaves earlier
        // texts and listeners in place.
        ui.root.setVisible(info != null && !info.isHidden)

        if (info != null && !info.isHidden) {
            // Text is set for any non-null value, but the row is shown only when the value is
            // non-blank. A blank title leaves its row hidden, and a null title keeps the previous
            // text.
            info.title?.let { binding.titleView.text = it }
            binding.titleGroup.setVisible(info.title?.isNotBlank() == true)
            // The status row is always filled and reads active or inactive depending on isActive.
            binding.statusView.text = when {
                info.isActive -> binding.root.resources.getString(StringResources.statusActive)
                else -> binding.root.resources.getString(StringResources.statusInactive)
            }
            info.department?.let { binding.departmentView.text = it }
            binding.departmentGroup.setVisible(info.department?.isNotBlank() == true)
            binding.organizationGroup.setVisible(info.organizationName?.isNotBlank() == true)
            info.organizationName?.let { binding.organizationView.text = it }
            binding.locationGroup.setVisible(info.location?.isNotBlank() == true)
            info.location?.let { binding.locationView.text = it }
            binding.staffLoginGroup.setVisible(info.staffLogin?.isNotBlank() == true)
            info.staffLogin?.let { staffLogin ->
                binding.staffLoginView.text = staffLogin
                // Listeners are reattached on each emission so that a tap uses the latest value.
                binding.staffLoginView.setOnClickListener { onStaffLoginClick(staffLogin) }
            }
            binding.accountPassportGroup.setVisible(info.accountPassport?.isNotBlank() == true)
            info.accountPassport?.let { accountPassport ->
                binding.accountPassportView.text = accountPassport
                binding.accountPassportView.setOnClickListener { onCopyClick(accountPassport) }
            }
            binding.phoneGroup.setVisible(info.phone?.isNotBlank() == true)
            info.phone?.let { phone ->
                binding.phoneView.text = phone
                binding.phoneView.setOnClickListener { onPhoneClick(phone) }
            }
            binding.emailGroup.setVisible(info.email?.isNotBlank() == true)
            info.email?.let { email ->
                binding.emailView.text = email
                binding.emailView.setOnClickListener { onMailClick(email) }
            }
        }
    }

    private fun onMailClick(email: String) {
        UrlOpener.open(binding.context, "mailto:$email")
    }

    private fun onStaffLoginClick(staffLogin: String) {
        openStaffProfile(staffLogin)
    }

    private fun onCopyClick(numberId: String) {
        // The passport value is copied as plain text, and the copiedToClipboard string resource is
        // passed along with it.
        UrlOpener.copy(binding.context, numberId, StringResources.copiedToClipboard)
    }

    private fun onPhoneClick(phone: String) {
        UrlOpener.open(binding.context, "tel:$phone")
    }

    private fun openStaffProfile(staffLogin: String) {
        // Outside the PRODUCTION_TEAM environment, the assertion flags the call and the guard
        // returns without opening anything.
        Assertions.assertTrue(messengerEnvironment == MessengerEnvironment.PRODUCTION_TEAM)
        if (messengerEnvironment != MessengerEnvironment.PRODUCTION_TEAM) return

        val context = binding.context

        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("https://people.example/$staffLogin")
            // The new-task flag lets startActivity work even when the binding context is not an
            // Activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }

    override fun onBrickAttach(savedState: Bundle?) {
        super.onBrickAttach(savedState)
        // The card stays hidden until the first emission decides its visibility.
        ui.root.setVisible(false)

        getEmployeeInfoUseCase.load(Unit)
            .onEach(::bindInfo).launchIn(brickScope)
    }
}
