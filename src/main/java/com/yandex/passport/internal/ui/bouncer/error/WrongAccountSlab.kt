package com.yandex.passport.internal.ui.bouncer.error

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.evraro.slab.BindableSlab
import com.evraro.visum.onClick
import com.yandex.passport.R
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerModel
import com.yandex.passport.internal.ui.bouncer.model.BouncerWish

/**
 * The chosen account can't sign in here: the error screen (ErrorSlabUi) with the message only;
 * its close button cancels the sign-in.
 */
internal class WrongAccountSlab(
    override val ui: ErrorSlabUi,
    private val wishSource: BouncerWishSource,
) : BindableSlab<ConstraintLayout, ErrorSlabUi, BouncerModel.WrongAccount>() {

    override suspend fun performBind(data: BouncerModel.WrongAccount) {
        ui.messageText.setText(R.string.passport_error_slab_wrong_account)
        ui.copyButton.visibility = View.GONE
        ui.toolbar.closeButton.onClick { wishSource.postWish(BouncerWish.Cancel) }
    }
}
