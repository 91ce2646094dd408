package com.yandex.passport.internal.ui.bouncer.roundabout

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.evraro.slab.BindableSlab
import com.evraro.visum.onClick
import com.yandex.passport.R
import com.yandex.passport.internal.ui.bouncer.BouncerActivity
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerAccount
import com.yandex.passport.internal.ui.bouncer.model.BouncerModel
import com.yandex.passport.internal.ui.bouncer.model.BouncerWish
import unnamed.ViewBinding

/**
 * The account list (the roundabout): a row for each account the store loaded (tapped, it is
 * chosen), the add-account button where the login properties show it, and the close button.
 * The first commit's inner slab and its account processing (RoundaboutSlabFactory's other values)
 * are not in the build; this shows the accounts as plain rows.
 */
internal class RoundaboutSlab(
    private val activity: BouncerActivity,
    private val wishSource: BouncerWishSource,
) : BindableSlab<LinearLayout, RoundaboutSlab.Ui, BouncerModel.BouncerUiState>() {

    class Ui(activity: BouncerActivity) : ViewBinding<LinearLayout> {
        val accounts = LinearLayout(activity).apply {
            id = R.id.passport_bouncer_accounts
            orientation = LinearLayout.VERTICAL
        }
        val addAccountButton = Button(activity).apply {
            id = R.id.passport_bouncer_add_account
            setText(R.string.passport_bouncer_add_account)
        }
        val closeButton = Button(activity).apply {
            id = R.id.passport_bouncer_close
            setText(R.string.passport_bouncer_close)
        }
        override val root = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(accounts)
            addView(addAccountButton)
            addView(closeButton)
        }
    }

    override val ui = Ui(activity)

    override suspend fun performBind(data: BouncerModel.BouncerUiState) {
        ui.accounts.removeAllViews()
        data.accounts.filterIsInstance<BouncerAccount.AccountItem>().forEach { item ->
            ui.accounts.addView(Button(activity).apply {
                text = item.account.displayName
                onClick { wishSource.postWish(BouncerWish.SelectAccount(item.account, item.badges)) }
            })
        }
        ui.addAccountButton.visibility =
            if (data.properties.accountListProperties.showAddAccountButton) View.VISIBLE else View.GONE
        ui.addAccountButton.onClick { wishSource.postWish(BouncerWish.AddAccount) }
        ui.closeButton.onClick { wishSource.postWish(BouncerWish.Cancel) }
    }
}
