package com.yandex.payment.divkit.sbp

import android.content.Context
import android.view.ContextThemeWrapper
import com.yandex.div.core.DivConfiguration
import unnamed.LicenseDivActionHandler
import unnamed.UriFilter
import unnamed.ViewReadyNotifier

/**
 * What the DivKit SBP screen's layouts run with: their "payment-sdk" actions go to the screen's URL
 * filter (as the licence screen's do).
 */
internal class SbpDivKitConfiguration(
    context: Context,
    contextThemeWrapper: ContextThemeWrapper,
    actionObserver: UriFilter,
    viewObserver: ViewReadyNotifier,
) {
    val divConfiguration = DivConfiguration(LicenseDivActionHandler(actionObserver))
}
