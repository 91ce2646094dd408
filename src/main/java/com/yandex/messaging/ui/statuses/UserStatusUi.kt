/*
 * Inflates the user status view and renders a status into it. The root is shown, enabled and
 * clickable only while connected, and only then is its background tinted with the status indicator
 * color. Titled statuses show an icon and hide the emoji text, while custom statuses do the
 * reverse. The subtitle always gets the status text, and callers can cap its width.
 */
package com.yandex.messaging.ui.statuses

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.yandex.dsl.views.XmlUi
import unnamed.ChatCreateLayout
import unnamed.ContextColorHelper
import unnamed.MessengerViewIds
import unnamed.RootViewProvider
import unnamed.setVisible

class UserStatusUi(
    private val activity: Activity
) : XmlUi<ConstraintLayout>(activity, ChatCreateLayout.user_status), RootViewProvider<ConstraintLayout> {
    private val iconView = viewFinder().find(MessengerViewIds.status_icon) as ImageView
    private val titleView = viewFinder().find(MessengerViewIds.status_emoji) as TextView
    private val subtitleView = viewFinder().find(MessengerViewIds.status_text) as TextView

    fun setStatus(statusViewData: UserStatusViewData, isConnected: Boolean) {
        root.setVisible(isConnected)
        root.isEnabled = isConnected
        root.isClickable = isConnected
        // Tinting is skipped while disconnected because the root is hidden then.
        if (isConnected) {
            root.background.setTint(ContextColorHelper.getColor(activity, statusViewData.indicatorResId))
        }
        // A status of neither subtype leaves the icon and emoji visibility from the previous call
        // unchanged.
        if (statusViewData is UserStatusViewData.TitledStatusViewData) {
            titleView.setVisible(false)
            iconView.setVisible(true)
            iconView.setImageResource(statusViewData.iconResId)
        } else if (statusViewData is UserStatusViewData.CustomStatusViewData) {
            iconView.setVisible(false)
            titleView.setVisible(true)
            titleView.text = statusViewData.emoji
        }
        subtitleView.text = statusViewData.getText(root.resources)
    }

    fun setMaxWidth(maxWidthPx: Int) {
        // The width is in pixels and limits how wide the status text can grow.
        subtitleView.maxWidth = maxWidthPx
    }
}
