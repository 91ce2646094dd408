package com.yandex.passport.internal.ui.bouncer.roundabout

import android.view.ViewGroup
import android.widget.FrameLayout
import com.evraro.slab.BindableSlab
import com.yandex.passport.api.AccountListShowMode
import com.yandex.passport.internal.report.reporters.AccountsReporter
import com.yandex.passport.internal.report.reporters.BadgesReporter
import com.yandex.passport.internal.ui.bouncer.BouncerActivity
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerAccount
import com.yandex.passport.internal.ui.bouncer.model.BouncerModel
import unnamed.ViewBinding

/**
 * The account list (the roundabout): the inner slab (logo, add-account button, the rows) shown full
 * screen or as a bottom sheet, as the account list properties' show mode says; the account
 * processing turns the store's accounts into the rows. The rows and buttons post their own wishes.
 * Each bind reports the list shown, its uids and the accounts' badges.
 */
internal class RoundaboutSlab(
    private val activity: BouncerActivity,
    private val innerSlab: RoundaboutInnerSlab,
    private val fullscreenUi: RoundaboutFullscreenUi,
    private val bottomsheetUi: RoundaboutBottomsheetUi,
    private val processing: RoundaboutAccountProcessing,
    private val wishSource: BouncerWishSource,
    private val reporter: AccountsReporter,
    private val badgesReporter: BadgesReporter,
) : BindableSlab<FrameLayout, RoundaboutSlab.Ui, BouncerModel.BouncerUiState>() {

    class Ui(activity: BouncerActivity) : ViewBinding<FrameLayout> {
        override val root = FrameLayout(activity)
    }

    override val ui = Ui(activity)

    override suspend fun performBind(data: BouncerModel.BouncerUiState) {
        val properties = data.properties.accountListProperties
        val bottomSheet = properties.getShowMode() == AccountListShowMode.BOTTOM_SHEET
        val frame = if (bottomSheet) bottomsheetUi.root else fullscreenUi.root
        if (frame.parent !== ui.root) {
            ui.root.removeAllViews()
            ui.root.addView(frame, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        (if (bottomSheet) bottomsheetUi.slabSlot else fullscreenUi.slabSlot).show(innerSlab)
        innerSlab.bind(data)

        val accounts = data.accounts.filterIsInstance<BouncerAccount.AccountItem>()
        reporter.reportAccountsShown()
        reporter.reportAccountList(properties, accounts.map { it.account.uid.value.toString() })
        accounts.filter { it.badges.isNotEmpty() }.forEach { badgesReporter.reportBadges(it.account.uid.value, it.badges) }

        processing.process(data)
    }
}
