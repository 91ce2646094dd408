/*
 * Fills LogoutNewBottomSheetUi's views from LogoutNewBottomSheetData: texts, visibility, the
 * divider height and click handlers that forward to the data's callbacks. The expandedUi flag
 * picks between two layouts. Expanded shows the option group, and the primary button acts on
 * whichever option is checked. Compact hides the group, and the same button exits directly. Each
 * bind reports onViewAttached once, either at once or through a one-shot attach listener.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import android.view.View
import android.widget.LinearLayout
import com.evraro.slab.BindableSlab
import com.yandex.passport.R
import unnamed.DisplayUtils

internal class LogoutNewBottomSheetSlab(override val ui: LogoutNewBottomSheetUi) :
    BindableSlab<LinearLayout, LogoutNewBottomSheetUi, LogoutNewBottomSheetData>() {

    override suspend fun performBind(data: LogoutNewBottomSheetData) {
        with(ui) {
            // Report the attach right away, or once the root gets attached
            if (root.isAttachedToWindow) {
                data.onViewAttached()
            } else {
                // Each bind made while the root is detached adds a new listener, and each listener
                // removes itself after its first attach.
                root.addOnAttachStateChangeListener(ViewAttachListener(root, data))
            }

            titleView.setText(R.string.passport_logout_sheet_title)
            // When canDelete is false the button is only set to GONE, so it takes no space in the
            // layout.
            if (data.canDelete) {
                deleteAccountView.setText(
                    if (data.isEduOrg) {
                        R.string.passport_logout_delete_option
                    } else {
                        R.string.passport_logout_delete_option_whitelabel
                    }
                )
                deleteAccountButton.setOnClickListener { data.onDeleteAccountClick() }
                deleteAccountButton.visibility = View.VISIBLE
            } else {
                deleteAccountButton.visibility = View.GONE
            }

            // The height is given in dp and converted to pixels, then truncated. At density 2.0,
            // expanded gives 32 × 2 = 64 px and compact gives 44 × 2 = 88 px. If layoutParams is
            // null, the height is left unchanged. Assigning the params back requests a new layout.
            divider.layoutParams?.let { layoutParams ->
                layoutParams.height =
                    ((if (data.expandedUi) 32 else 44) * DisplayUtils.displayMetrics.density).toInt()
                divider.layoutParams = layoutParams
            }

            logoutThisTitle.setText(R.string.passport_logout_current_app_option)
            logoutThisHint.setText(R.string.passport_logout_current_app_hint)
            logoutAllTitle.setText(R.string.passport_logout_all_apps_option)
            logoutAllHint.setText(
                if (data.isEduOrg) {
                    R.string.passport_logout_all_apps_hint
                } else {
                    R.string.passport_logout_all_apps_hint_whitelabel
                }
            )
            optionsGroup.visibility = if (data.expandedUi) View.VISIBLE else View.GONE

            cancelButton.apply {
                if (data.expandedUi) {
                    setText(R.string.passport_logout_continue)
                    setOnClickListener {
                        // If no option is checked, a tap does nothing. ALL leads to the same
                        // onExitClick that the compact layout calls.
                        when (optionsGroup.getCheckedOption()) {
                            LogoutNewBottomSheetUi.LogoutOption.THIS -> data.onThisOption()
                            LogoutNewBottomSheetUi.LogoutOption.ALL -> data.onExitClick()
                            else -> Unit
                        }
                    }
                } else {
                    setText(R.string.passport_logout_exit)
                    setOnClickListener { data.onExitClick() }
                }
            }
            // In spite of its name, confirmButton is the one that cancels. It shows the cancel
            // string and calls onCancelClick, while cancelButton above carries the continue or
            // exit action.
            confirmButton.apply {
                setText(R.string.passport_reg_cancel)
                setOnClickListener { data.onCancelClick() }
            }
        }
    }

    private class ViewAttachListener(
        private val view: View,
        private val data: LogoutNewBottomSheetData,
    ) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            // The listener removes itself before it reports, so onViewAttached runs only on the
            // first attach.
            view.removeOnAttachStateChangeListener(this)
            data.onViewAttached()
        }

        /**
         * Detach is ignored. If the view is detached before its first attach, the listener stays
         * registered until that attach.
         */
        override fun onViewDetachedFromWindow(v: View) {
        }
    }
}
