/*
 * Builds and shows a confirmation alert for deleting an account; confirming posts the delete wish
 * for that account to the wish source.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout

import android.app.Activity
import android.app.AlertDialog
import com.yandex.passport.R
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerWish

/** Asks before an account leaves the list (a long press on its row); yes posts the delete wish. */
internal class AccountDeleteDialog(
    private val activity: Activity,
    private val wishSource: BouncerWishSource,
) {
    /**
     * A null message override falls back to the default delete text; the cancel button has no
     * listener, so it only closes the dialog.
     */
    fun show(account: MasterAccount, messageOverride: String?) {
        AlertDialog.Builder(activity)
            .setMessage(messageOverride ?: activity.getString(R.string.passport_delete_account_dialog_text))
            .setPositiveButton(R.string.passport_delete_account_dialog_delete_button) { _, _ ->
                wishSource.postWish(BouncerWish.DeleteAccount(account))
            }
            .setNegativeButton(R.string.passport_delete_account_dialog_cancel_button, null)
            .show()
    }
}
