/*
 * Fills the logout bottom sheet from LogoutNewBottomSheetData. Two flags pick the title and main
 * button text, each click area is wired to a callback from the data, and the this-app and extra
 * rows are wired and shown only when their flags are set.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import android.widget.LinearLayout
import com.evraro.slab.BindableSlab
import com.yandex.passport.R

internal class LogoutBottomsheetSlab(
    override val ui: LogoutBottomsheetUi,
) : BindableSlab<LinearLayout, LogoutBottomsheetUi, LogoutNewBottomSheetData>() {
    override suspend fun performBind(data: LogoutNewBottomSheetData) {
        ui.run {
            // With isEduOrg true the title uses the apps string, otherwise the device string.
            titleView.setText(if (data.isEduOrg) R.string.passport_logout_yandex_apps else R.string.passport_logout_device)
            buttonView.setText(if (data.expandedUi) R.string.passport_logout_this_app else R.string.passport_logout)
            // With expandedUi set, the main button calls onThisOption while the this-app option below
            // calls onExitClick, so the two handlers swap places.
            logoutClicks.setOnClickListener { if (data.expandedUi) data.onThisOption() else data.onExitClick() }

            if (data.expandedUi) {
                thisAppClicks.setOnClickListener { data.onExitClick() }
                showThisAppOption()
            }

            // The extra row opens account deletion and is shown only when canDelete is true.
            if (data.canDelete) {
                extraClicks.setOnClickListener { data.onDeleteAccountClick() }
                showExtraOption()
            }

            // Cancel is wired whatever the flags are.
            cancelClicks.setOnClickListener { data.onCancelClick() }
        }
    }
}
