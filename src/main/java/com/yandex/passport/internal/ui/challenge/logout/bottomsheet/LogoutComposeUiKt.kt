/*
 * Draws the body of the logout bottom sheet for a ShowButtons state. It shows a centred title, an
 * optional delete-account button, an optional pair of radio rows (log out of this app or of all
 * apps), a continue or exit button and a cancel button. Every user choice leaves through onWish as
 * a LogoutBottomsheetWish. Delete and logout choices are also sent to RevokeReporter with
 * state.uid. The only local state is the selected logout option.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.yandex.passport.R
import com.yandex.passport.internal.report.reporters.RevokeReporter
import com.yandex.passport.internal.ui.common.component.PassportButton
import com.yandex.passport.internal.ui.common.component.PassportSecondaryButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.text.style.TextAlign

@Composable
internal fun LogoutComposeUI(
    state: LogoutBottomsheetViewModel.ButtonsState.ShowButtons,
    logoutReporter: RevokeReporter,
    onWish: (LogoutBottomsheetWish) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keyed on Unit, this runs once when the sheet enters composition, not on every recomposition.
    // A later change of state.uid is therefore not reported again.
    LaunchedEffect(Unit) {
        logoutReporter.revokeByUnknownSource(state.uid)
    }

    Column(
        modifier = modifier,
    ) {
        // The heading semantics let accessibility services treat the title as a heading.
        Text(
            text = stringResource(id = R.string.passport_logout_sheet_title),
            style = MaterialTheme.typography.titleLarge,
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 44.dp, start = 24.dp, end = 24.dp, bottom = 8.dp)
                .semantics { heading() },
        )

        if (state.showDelete) {
            // The showYandex flag chooses between branded and whitelabel wording, the same as for
            // the all-apps hint below.
            val deleteAccountTextId = if (state.showYandex) {
                R.string.passport_logout_delete_option
            } else {
                R.string.passport_logout_delete_option_whitelabel
            }

            // The click sends the wish first and then reports revokeByUser for the same uid.
            LogoutDeleteButton(
                text = stringResource(id = deleteAccountTextId),
                onClick = {
                    onWish(LogoutBottomsheetWish.DELETE_ACCOUNT)
                    logoutReporter.revokeByUser(state.uid)
                },
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
            )
        }

        // The gap is 32dp when the radio rows follow, otherwise 44dp before the main button.
        Spacer(
            modifier = Modifier
                .height(if (state.showLogoutOnDevice) 32.dp else 44.dp)
                .align(Alignment.CenterHorizontally)
        )

        // Survives configuration changes; reset when the logout-on-device flag changes
        var checkedOption by rememberSaveable(state.showLogoutOnDevice) { mutableStateOf(LogoutOption.ThisApp) }

        // The selectableGroup modifier marks the two rows as one single-choice group for
        // accessibility. Selection is kept only in checkedOption, which starts as ThisApp.
        if (state.showLogoutOnDevice) {
            Column(
                modifier = Modifier
                    .padding(start = 12.dp, top = 0.dp, end = 24.dp, bottom = 24.dp)
                    .selectableGroup()
            ) {
                // The Pair is split at once only to name the title and hint resource ids.
                val (thisAppTextId, thisAppExplanationTextId) = R.string.passport_logout_current_app_option to
                        R.string.passport_logout_current_app_hint
                LogoutRadioRow(
                    selected = checkedOption == LogoutOption.ThisApp,
                    title = stringResource(id = thisAppTextId),
                    explanation = stringResource(id = thisAppExplanationTextId),
                    onClick = {
                        checkedOption = LogoutOption.ThisApp
                    },
                )

                LogoutRadioRow(
                    selected = checkedOption == LogoutOption.AllAps,
                    title = stringResource(id = R.string.passport_logout_all_apps_option),
                    explanation = stringResource(
                        id = if (state.showYandex) {
                            R.string.passport_logout_all_apps_hint
                        } else {
                            R.string.passport_logout_all_apps_hint_whitelabel
                        }
                    ),
                    onClick = {
                        checkedOption = LogoutOption.AllAps
                    },
                )
            }
        }

        // The label is "continue" when the user still has a choice to confirm and "exit" when no
        // options are shown.
        val continueTextId = if (state.showLogoutOnDevice) {
            R.string.passport_logout_continue
        } else {
            R.string.passport_logout_exit
        }

        // If showLogoutOnDevice is false, no radio rows were shown, so checkedOption is ignored
        // and the click always sends LOGOUT_ALL_APPS. Otherwise the selected row decides. For
        // example, with the rows shown and the default ThisApp untouched, the click sends
        // LOGOUT_THIS_APP and reports revokeFromThisApp.
        PassportButton(
            text = stringResource(id = continueTextId),
            onClick = {
                when {
                    // R.string.passport_logout_exit
                    checkedOption == LogoutOption.AllAps || !state.showLogoutOnDevice -> {
                        onWish(LogoutBottomsheetWish.LOGOUT_ALL_APPS)
                        logoutReporter.revokeFromAllApps(state.uid)
                    }
                    // This branch is reached only when the rows are visible and ThisApp is
                    // selected.
                    checkedOption == LogoutOption.ThisApp -> {
                        onWish(LogoutBottomsheetWish.LOGOUT_THIS_APP)
                        logoutReporter.revokeFromThisApp(state.uid)
                    }
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, end = 24.dp),
        )

        Spacer(modifier = Modifier.height(8.dp))

        // Cancel sends only the CANCEL wish and reports nothing to RevokeReporter.
        PassportSecondaryButton(
            text = stringResource(id = R.string.passport_reg_cancel),
            onClick = {
                onWish(LogoutBottomsheetWish.CANCEL)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, end = 24.dp),
        )

        // This spacer leaves 24dp of bottom margin below the cancel button.
        Spacer(
            modifier = Modifier
                .height(24.dp)
                .align(Alignment.CenterHorizontally)
        )
    }
}
