package com.yandex.messaging.ui.timeline

import android.app.Activity
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.evraro.visum.ui.LayoutUi
import com.yandex.messaging.internal.net.Error
import com.yango.driver.beta.R
import unnamed.ContextOwner
import unnamed.dpToPxInt

/**
 * The view the chat screen shows in the timeline's place when the chat can't be shown: why, by
 * the error the screen was given ([setError]).
 */
class TimelineErrorUi(activity: Activity) : LayoutUi<FrameLayout>(activity) {

    private val messageView = TextView(activity).apply {
        gravity = Gravity.CENTER
        val padding = dpToPxInt(24)
        setPadding(padding, padding, padding, padding)
    }

    override fun ContextOwner.createView(): FrameLayout = FrameLayout(ctx).apply {
        addView(messageView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }

    fun setError(error: Error) {
        messageView.setText(
            when (error) {
                Error.HAS_NO_RIGHTS -> R.string.messaging_toolbar_chat_no_rights
                Error.PRIVACY_RESTRICTIONS -> R.string.messaging_toolbar_chat_privacy
                Error.GENERIC -> R.string.messaging_toolbar_chat_error
            }
        )
    }
}
