package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.yandex.passport.R
import unnamed.ViewBinding

/**
 * The short logout sheet's layout (LogoutBottomsheetSlab binds it): the title, the main logout button,
 * the this-app and extra options (hidden until the slab shows them) and cancel.
 */
internal class LogoutBottomsheetUi(activity: Activity) : ViewBinding<LinearLayout> {
    val titleView = TextView(activity)
    val buttonView = Button(activity)
    val logoutClicks: View get() = buttonView
    val thisAppClicks = Button(activity).apply { setText(R.string.passport_logout); visibility = View.GONE }
    val extraClicks = Button(activity).apply { setText(R.string.passport_logout_delete_option); visibility = View.GONE }
    val cancelClicks = Button(activity).apply { setText(R.string.passport_reg_cancel) }

    override val root = LinearLayout(activity).apply {
        orientation = LinearLayout.VERTICAL
        listOf(titleView, buttonView, thisAppClicks, extraClicks, cancelClicks).forEach { addView(it) }
    }

    fun showThisAppOption() {
        thisAppClicks.visibility = View.VISIBLE
    }

    fun showExtraOption() {
        extraClicks.visibility = View.VISIBLE
    }
}
