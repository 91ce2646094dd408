package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.app.Activity
import android.widget.Button
import android.widget.FrameLayout
import com.evraro.visum.ui.LayoutUi
import com.yandex.passport.R
import unnamed.ContextOwner

/** The account list's last row: the add-account button. */
class AddNewUi(activity: Activity) : LayoutUi<FrameLayout>(activity) {

    val addNewButton = Button(activity).apply {
        id = R.id.passport_bouncer_add_account
        setText(R.string.passport_bouncer_add_account)
    }

    override fun ContextOwner.createView(): FrameLayout = FrameLayout(ctx).apply { addView(addNewButton) }
}
