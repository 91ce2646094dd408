package com.yandex.messaging.ui.selectusers

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import unnamed.RootViewProvider

/**
 * The user picker's views (RequestUserForActionBrick): the [toolbar] above the [content], which
 * holds the users' [recyclerView] (its adapter and layout manager are the view controller's).
 */
class RequestUserForActionUi(
    activity: Activity,
    val toolbar: RequestUserForActionToolbarUi
) : RootViewProvider<LinearLayout> {
    override val root = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }

    val recyclerView = RecyclerView(activity)

    val content = FrameLayout(activity).apply {
        addView(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    init {
        root.addView(toolbar.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        root.addView(content, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
    }
}
