package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import android.widget.LinearLayout
import com.evraro.slab.BindableSlab
import com.evraro.visum.c
import com.evraro.visum.m
import com.yandex.passport.R

internal class LogoutBottomsheetSlab(
    override val ui: LogoutBottomsheetUi,
) : BindableSlab<LinearLayout, LogoutBottomsheetUi, LogoutNewBottomSheetData>() {
    override suspend fun performBind(data: LogoutNewBottomSheetData) {
        ui.run {
            m(titleView, if (data.isYandexApps) R.string.passport_logout_yandex_apps else R.string.passport_logout_device)
            m(buttonView, if (data.isThisApp) R.string.passport_logout_this_app else R.string.passport_logout)
            // With isThisApp set, the main button calls onThisApp while the this-app option below
            // calls onLogout, so the two handlers swap places.
            c(logoutClicks) { if (data.isThisApp) data.onThisApp() else data.onLogout() }

            // These options are only shown here, never hidden, when their flag is set.
            if (data.isThisApp) {
                c(thisAppClicks) { data.onLogout() }
                showThisAppOption()
            }

            if (data.hasExtra) {
                c(extraClicks) { data.onExtra() }
                showExtraOption()
            }

            c(cancelClicks) { data.onCancel() }
        }
    }
}
