package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.viewmodel.CreationExtras
import com.yandex.passport.api.PassportLoginAction
import com.yandex.passport.internal.PassportCore
import com.yandex.passport.internal.PassportInitialization
import com.yandex.passport.internal.entities.LoginResult
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.DeleteAccountProperties
import com.yandex.passport.internal.properties.LogoutProperties
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverActivity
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
 * sheet shows its buttons, performs the chosen logout and answers the caller with the account (deleting
 * the account answers with the delete-forever screen's result).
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
        viewModel = LogoutBottomsheetViewModel.key.create(LogoutBottomsheetViewModel::class.java, CreationExtras.Empty)
        scope.launch { viewModel.showButtonsSource.collect { showButtons(it) } }
        scope.launch { viewModel.actionsSource.collect { act(it) } }
        viewModel.start(properties)
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    /**
     * The sheet's first-commit layout (LogoutNewBottomSheetUi), bound by its slab: the delete option,
     * the this-app/all-apps choice when the view model offers it, continue (or log out) and cancel.
     */
    private fun showButtons(state: LogoutBottomsheetViewModel.ButtonsState) {
        if (state !is LogoutBottomsheetViewModel.ButtonsState.ShowButtons) return
        root.removeAllViews()
        val ui = LogoutNewBottomSheetUi(this)
        ui.titleView.id = ID_TITLE
        ui.deleteAccountView.id = ID_DELETE
        ui.optionsGroup.id = ID_OPTIONS
        ui.cancelButton.id = ID_CONTINUE
        ui.confirmButton.id = ID_CANCEL
        val slab = LogoutNewBottomSheetSlab(ui)
        root.addView(slab.view)
        root.addView(errorView)
        slab.bind(
            LogoutNewBottomSheetData(
                canDelete = state.showDelete,
                isEduOrg = state.showYandex,
                expandedUi = state.showLogoutOnDevice,
                onViewAttached = {},
                onDeleteAccountClick = { viewModel.wish(LogoutBottomsheetWish.DELETE_ACCOUNT) },
                onThisOption = { viewModel.wish(LogoutBottomsheetWish.LOGOUT_THIS_APP) },
                onExitClick = { viewModel.wish(LogoutBottomsheetWish.LOGOUT_ALL_APPS) },
                onCancelClick = { viewModel.wish(LogoutBottomsheetWish.CANCEL) },
            )
        )
    }

    private suspend fun act(action: LogoutAction) {
        when (action) {
            is LogoutAction.Logout -> logout(action.properties.uid, action.behaviour)
            // Deleting the account opens the delete-forever challenge; the sheet answers with its result.
            is LogoutAction.DeleteAccount -> with(action.properties) {
                val deleteProperties = DeleteAccountProperties(uid, theme, progressProperties)
                startActivityForResult(Intent(this@LogoutBottomSheetActivity, DeleteForeverActivity::class.java).putExtras(deleteProperties.toBundle()), REQUEST_DELETE)
            }
            // Dismissing the sheet or a failure (an unknown account) closes it cancelled.
            LogoutAction.Dismiss, is LogoutAction.Error -> {
                setResult(RESULT_CANCELED)
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_DELETE) return
        setResult(resultCode, data)
        finish()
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
        const val ID_CONTINUE = 0x7f0a1206
        const val ID_CANCEL = 0x7f0a1207
        const val ID_ERROR = 0x7f0a1208
        private const val REQUEST_DELETE = 1
    }
}
