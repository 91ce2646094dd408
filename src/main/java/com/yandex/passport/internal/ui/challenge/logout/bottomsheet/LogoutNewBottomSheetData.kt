package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

/**
 * What the logout sheet shows (the delete option, its wording, the this-app/all-apps choice) and
 * what its buttons do.
 */
data class LogoutNewBottomSheetData(
    val canDelete: Boolean,
    val isEduOrg: Boolean,
    val expandedUi: Boolean,
    val onViewAttached: () -> Unit,
    val onDeleteAccountClick: () -> Unit,
    val onThisOption: () -> Unit,
    val onExitClick: () -> Unit,
    val onCancelClick: () -> Unit,
)
