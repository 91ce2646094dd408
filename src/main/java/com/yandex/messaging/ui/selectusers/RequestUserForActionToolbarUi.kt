/*
 * Places the picker toolbar's four views inside the base messenger toolbar. The title and search
 * field sit at the start and the progress bar and clear button at the end, all centred vertically.
 * Each view is created once, with the base class's ctx, and configureToolbar attaches it with
 * params from the params helper. Only the title starts visible, so the toolbar shows just the
 * title until the controller changes visibility.
 */
package com.yandex.messaging.ui.selectusers

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import com.yandex.bricks.Brick
import com.yandex.messaging.ui.toolbar.MessengerToolbarUi
import com.yandex.messaging.views.SearchEditText
import com.yango.driver.beta.R
import unnamed.LazyProvider
import unnamed.Styles
import unnamed.ViewLayoutFactory
import unnamed.wrapWithTheme

/**
 * The user picker's toolbar (RequestUserForActionViewController): a [title], the [searchEditText]
 * the query is typed in, the [loadingView] shown while a search runs and the [clearButton] that
 * empties the query. The search field stays hidden until the controller shows it.
 */
class RequestUserForActionToolbarUi(
    activity: Activity,
    config: MessengerToolbarUi.Config,
    backBrick: LazyProvider<out Brick>? = null
) : MessengerToolbarUi(activity, config, backBrick) {

    val title: TextView = AppCompatTextView(ctx.wrapWithTheme(Styles.toolbarTitle))

    /**
     * Single-line, so the query stays on one line and Enter cannot break it.
     */
    val searchEditText: SearchEditText = SearchEditText(ctx).apply {
        visibility = View.GONE
        isSingleLine = true
    }

    /**
     * Indeterminate, because a search gives no progress fraction; the bar only spins.
     */
    val loadingView: ProgressBar = ProgressBar(ctx).apply {
        isIndeterminate = true
        visibility = View.GONE
    }

    /**
     * Starts GONE like the search field, since an empty query has nothing to clear.
     */
    val clearButton: ImageView = AppCompatImageView(ctx).apply {
        setImageResource(R.drawable.msg_ic_chat_close)
        visibility = View.GONE
    }

    override fun ViewLayoutFactory<Toolbar.LayoutParams>.configureToolbar() {
        title.configure { layoutParams = params(ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START) }
        searchEditText.configure { layoutParams = params(ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START) }
        loadingView.configure { layoutParams = params(ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END) }
        clearButton.configure { layoutParams = params(ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END) }
    }

    /**
     * Height is always WRAP_CONTENT, and side is OR-ed with CENTER_VERTICAL. For example,
     * Gravity.END becomes END | CENTER_VERTICAL, so each view is centred vertically against the
     * toolbar whatever its own height.
     */
    private fun ViewLayoutFactory<Toolbar.LayoutParams>.params(width: Int, side: Int) =
        createLayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = side or Gravity.CENTER_VERTICAL
        }
}
