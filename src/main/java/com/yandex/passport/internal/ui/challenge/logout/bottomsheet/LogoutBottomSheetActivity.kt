package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.yandex.passport.R
import com.yandex.passport.api.PassportLoginAction
import com.yandex.passport.internal.PassportCore
import com.yandex.passport.internal.PassportInitialization
import com.yandex.passport.internal.entities.LoginResult
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.LogoutProperties
import com.yandex.passport.internal.ui.challenge.logout.LogoutBehaviour
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The logout sheet: [LogoutBottomsheetViewModel] decides from the account and the properties
 * whether to ask (delete option, this-app/all-apps choice) or to log this app out at once; the
 * sheet shows its buttons, performs the chosen logout and answers the caller with the account.
 */
class LogoutBottomSheetActivity : Activity() {

    private lateinit var core: PassportCore
    private lateinit var viewModel: LogoutBottomsheetViewModel
    private lateinit var root: LinearLayout
    private lateinit var errorView: TextView
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        core = PassportInitialization.core(this)
        root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        errorView = TextView(this).apply { id = ID_ERROR }
        setContentView(root)
        val properties = LogoutProperties.fromBundle(intent.extras ?: Bundle())
        viewModel = LogoutBottomsheetViewModel.key.create(LogoutBottomsheetViewModel::class.java)
        scope.launch { viewModel.showButtonsSource.collect { showButtons(it) } }
        scope.launch { viewModel.actionsSource.collect { act(it) } }
        viewModel.start(properties)
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    /** The sheet's layout as its compose UI lays it out, in plain views. */
    private fun showButtons(state: LogoutBottomsheetViewModel.ButtonsState) {
        if (state !is LogoutBottomsheetViewModel.ButtonsState.ShowButtons) return
        root.removeAllViews()
        root.addView(TextView(this).apply { id = ID_TITLE; setText(R.string.passport_logout_sheet_title) })
        if (state.showDelete) {
            root.addView(Button(this).apply {
                id = ID_DELETE
                setText(if (state.showYandex) R.string.passport_logout_delete_option else R.string.passport_logout_delete_option_whitelabel)
                setOnClickListener { viewModel.wish(LogoutBottomsheetWish.DELETE_ACCOUNT) }
            })
        }
        val options = RadioGroup(this).apply { id = ID_OPTIONS }
        if (state.showLogoutOnDevice) {
            options.addView(RadioButton(this).apply { id = ID_THIS_APP; setText(R.string.passport_logout_current_app_option) })
            options.addView(RadioButton(this).apply { id = ID_ALL_APPS; setText(R.string.passport_logout_all_apps_option) })
            options.check(ID_THIS_APP)
            root.addView(options)
        }
        root.addView(Button(this).apply {
            id = ID_CONTINUE
            setText(if (state.showLogoutOnDevice) R.string.passport_logout_continue else R.string.passport_logout_exit)
            setOnClickListener {
                // Without the choice the sheet logs out of every app.
                if (!state.showLogoutOnDevice || options.checkedRadioButtonId == ID_ALL_APPS) {
                    viewModel.wish(LogoutBottomsheetWish.LOGOUT_ALL_APPS)
                } else {
                    viewModel.wish(LogoutBottomsheetWish.LOGOUT_THIS_APP)
                }
            }
        })
        root.addView(Button(this).apply {
            id = ID_CANCEL
            setText(R.string.passport_reg_cancel)
            setOnClickListener { viewModel.wish(LogoutBottomsheetWish.CANCEL) }
        })
        root.addView(errorView)
    }

    private suspend fun act(action: LogoutAction) {
        when (action) {
            is LogoutAction.Logout -> logout(action.properties.uid, action.behaviour)
            // The delete-forever challenge (a web page of the backend) is not in this SDK build: the
            // sheet closes as cancelled; so does dismissing it or a failure (an unknown account).
            is LogoutAction.DeleteAccount, LogoutAction.Dismiss, is LogoutAction.Error -> {
                setResult(RESULT_CANCELED)
                finish()
            }
        }
    }

    /**
     * This app's logout drops its client tokens only; every app's logout asks the backend and drops
     * the master token. A failure shows its message and keeps the sheet.
     */
    private suspend fun logout(uid: Uid, behaviour: LogoutBehaviour) {
        val result = when (behaviour) {
            LogoutBehaviour.DROP_CLIENT_TOKEN -> core.logoutUseCase.execute(uid)
            LogoutBehaviour.DROP_X_TOKEN -> withContext(Dispatchers.IO) { runCatching { core.loginController.logout(uid) } }
        }
        result.fold({
            setResult(RESULT_OK, Intent().putExtras(LoginResult.create(uid, PassportLoginAction.EMPTY).toBundle()))
            finish()
        }) { errorView.text = it.message ?: it.javaClass.simpleName }
    }

    companion object {
        const val ID_TITLE = 0x7f0a1201
        const val ID_DELETE = 0x7f0a1202
        const val ID_OPTIONS = 0x7f0a1203
        const val ID_THIS_APP = 0x7f0a1204
        const val ID_ALL_APPS = 0x7f0a1205
        const val ID_CONTINUE = 0x7f0a1206
        const val ID_CANCEL = 0x7f0a1207
        const val ID_ERROR = 0x7f0a1208
    }
}
