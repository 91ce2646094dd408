package com.yandex.messaging.ui.toolbar

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import com.yandex.bricks.Brick
import unnamed.LazyProvider
import unnamed.ViewLayoutFactory

/**
 * A toolbar with a save button at its end: [status] holds the button's label [save]; [empty] keeps
 * its place while there is nothing to save.
 */
class ToolbarWithSaveButtonUi(
    activity: Activity,
    config: MessengerToolbarUi.Config,
    backBrick: LazyProvider<out Brick>? = null
) : MessengerToolbarUi(activity, config, backBrick) {

    val save: TextView = AppCompatTextView(ctx)

    val status: FrameLayout = FrameLayout(ctx).apply { addView(save) }

    val empty: View = View(ctx)

    override fun ViewLayoutFactory<Toolbar.LayoutParams>.configureToolbar() {
        status.configure { layoutParams = endParams() }
        empty.configure { layoutParams = endParams() }
    }

    private fun ViewLayoutFactory<Toolbar.LayoutParams>.endParams() =
        createLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            gravity = Gravity.END or Gravity.CENTER_VERTICAL
        }
}
