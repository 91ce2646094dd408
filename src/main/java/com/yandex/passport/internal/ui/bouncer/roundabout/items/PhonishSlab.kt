package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.app.Activity
import androidx.constraintlayout.widget.ConstraintLayout
import com.evraro.slab.BindableSlab
import com.evraro.visum.onClick
import com.evraro.visum.onLongClick
import com.yandex.passport.R
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerWish
import com.yandex.passport.internal.ui.bouncer.roundabout.AccountDeleteDialog
import unnamed.ThemeStyles
import unnamed.ThemedContextWrapper

/** A phone-only account's row: its phone as the name, the default avatar; tapped it is chosen, long-pressed deleted. */
internal class PhonishSlab(
    activity: Activity,
    private val wishSource: BouncerWishSource,
    private val accountDeleteDialogProvider: AccountDeleteDialog,
) : BindableSlab<ConstraintLayout, AccountUi, Phonish>() {

    private val accountUi = AccountUi(ThemedContextWrapper(activity, ThemeStyles.accountSlabTheme))
    override val ui get() = accountUi

    override suspend fun performBind(data: Phonish) {
        ui.nameView.text = data.phone
        ui.subtitleView.text = null
        ui.avatarView.setImageResource(R.drawable.passport_icon_user_unknown)
        ui.root.contentDescription = data.phone
        ui.root.onClick { wishSource.postWish(BouncerWish.SelectAccount(data.masterAccount, emptyList())) }
        ui.root.onLongClick { accountDeleteDialogProvider.show(data.masterAccount, data.deleteMessageOverride) }
    }
}
