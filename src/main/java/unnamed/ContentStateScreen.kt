/*
 * Wraps an inflated layout that switches between loading, content and error panes, and exposes the
 * list and brick slot inside it for callers to fill.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.yandex.bricks.BrickSlotView
import com.yandex.dsl.views.XmlUi

class ContentStateScreen(activity: Activity) : XmlUi<LinearLayout>(activity, ChatCreateLayout.contentStateScreen) {

    private val contentFrame = viewFinder().find(MessengerViewIds.contentFrame) as FrameLayout
    private val loadingFrame = viewFinder().find(MessengerViewIds.loadingFrame) as FrameLayout
    private val errorLayout = viewFinder().find(MessengerViewIds.errorLayout) as LinearLayout
    val recyclerView = viewFinder().find(MessengerViewIds.recyclerView) as RecyclerView
    val brickContainer = viewFinder().find(MessengerViewIds.brickSlot) as BrickSlotView
    /**
     * Looked up inside the error layout rather than the whole screen.
     */
    private val retryButton = errorLayout.requireViewById<TextView>(MessengerViewIds.retryButton)

    /**
     * Each show method touches only two panes. showContent never hides the error layout and
     * showError never hides the content, so callers go through loading when moving between content
     * and error.
     */
    fun showContent() {
        loadingFrame.visibility = View.GONE
        contentFrame.visibility = View.VISIBLE
    }

    fun showError() {
        loadingFrame.visibility = View.GONE
        errorLayout.visibility = View.VISIBLE
    }

    fun showLoading() {
        errorLayout.visibility = View.GONE
        loadingFrame.visibility = View.VISIBLE
    }

    fun setRetryListener(callback: () -> Unit) {
        retryButton.setOnClickListener { callback() }
    }
}
