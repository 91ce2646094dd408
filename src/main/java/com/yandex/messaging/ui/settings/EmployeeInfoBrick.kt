package com.yandex.messaging.ui.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.domain.personal.organization.employee.GetEmployeeInfoUseCase
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import unnamed.Assertions
import unnamed.BindingBrick
import unnamed.EmployeeInfo
import unnamed.EmployeeInfoUi
import unnamed.SettingsArguments
import unnamed.StringResources
import unnamed.UrlOpener2
import unnamed.visibility

class EmployeeInfoBrick(
    private val ui: EmployeeInfoUi,
    private val getEmployeeInfoUseCase: GetEmployeeInfoUseCase,
    private val arguments: SettingsArguments,
    private val messengerEnvironment: MessengerEnvironment
) : BindingBrick<EmployeeInfoUi>() {

    override fun getBinding() = ui

    /**
     * Null or hidden info hides the whole block. Each field's group is shown only for a non-blank
     * value. A null value leaves the old text in place behind a hidden group, and a blank value is
     * still set but hidden.
     */
    private fun bindInfo(info: EmployeeInfo?) {
        ui.root.visibility(visible = info != null && !info.isHidden)

        if (info != null && !info.isHidden) {
            info.title?.let { getBinding().titleView.text = it }
            getBinding().titleGroup.visibility(visible = info.title?.isNotBlank() == true)
            getBinding().statusView.text = when {
                info.isActive -> getBinding().root.resources.getString(StringResources.statusActive)
                else -> getBinding().root.resources.getString(StringResources.statusInactive)
            }
            info.department?.let { getBinding().departmentView.text = it }
            getBinding().departmentGroup.visibility(visible = info.department?.isNotBlank() == true)
            getBinding().organizationGroup.visibility(visible = info.organizationName?.isNotBlank() == true)
            info.organizationName?.let { getBinding().organizationView.text = it }
            getBinding().locationGroup.visibility(visible = info.location?.isNotBlank() == true)
            info.location?.let { getBinding().locationView.text = it }
            getBinding().staffLoginGroup.visibility(visible = info.staffLogin?.isNotBlank() == true)
            info.staffLogin?.let { staffLogin ->
                getBinding().staffLoginView.text = staffLogin
                // Listeners capture the value from this emission and are rebound on each new one.
                getBinding().staffLoginView.setOnClickListener { onStaffLoginClick(staffLogin) }
            }
            getBinding().accountPassportGroup.visibility(visible = info.accountPassport?.isNotBlank() == true)
            info.accountPassport?.let { accountPassport ->
                getBinding().accountPassportView.text = accountPassport
                getBinding().accountPassportView.setOnClickListener { onCopyClick(accountPassport) }
            }
            getBinding().phoneGroup.visibility(visible = info.phone?.isNotBlank() == true)
            info.phone?.let { phone ->
                getBinding().phoneView.text = phone
                getBinding().phoneView.setOnClickListener { onPhoneClick(phone) }
            }
            getBinding().emailGroup.visibility(visible = info.email?.isNotBlank() == true)
            info.email?.let { email ->
                getBinding().emailView.text = email
                getBinding().emailView.setOnClickListener { onMailClick(email) }
            }
        }
    }

    private fun onMailClick(email: String) {
        UrlOpener2.open(getBinding().context, email)
    }

    private fun onStaffLoginClick(staffLogin: String) {
        openStaffProfile(staffLogin)
    }

    private fun onCopyClick(numberId: String) {
        UrlOpener2.copy(getBinding().context, numberId, StringResources.copiedToClipboard)
    }

    private fun onPhoneClick(phone: String) {
        UrlOpener2.open(getBinding().context, phone)
    }

    private fun openStaffProfile(staffLogin: String) {
        // The assertion reports a call outside PRODUCTION_TEAM. The return still blocks opening
        // the profile when the assertion does not stop execution.
        Assertions.assertTrue(messengerEnvironment == MessengerEnvironment.PRODUCTION_TEAM)
        if (messengerEnvironment != MessengerEnvironment.PRODUCTION_TEAM) return

        val context = getBinding().context

        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("https://people.example/$staffLogin")
            // NEW_TASK lets startActivity work even when the binding context is not an Activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }

    override fun onBrickAttach(savedState: Bundle?) {
        super.onBrickAttach(savedState)
        // Starts hidden so that nothing shows before bindInfo receives the first result.
        ui.root.visibility(visible = false)

        // Every emission rebinds all fields. Collection stops with brickScope.
        getEmployeeInfoUseCase.execute(
            GetEmployeeInfoUseCase.Params(
                organizationId = arguments.organizationId,
                makeRequest = true
            )
        )
            .onEach(::bindInfo).launchIn(brickScope)
    }
}
