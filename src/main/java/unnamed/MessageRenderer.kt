package unnamed

import android.view.View
import com.yandex.messaging.internal.view.timeline.MessageViewsRefresher

/**
 * A message row that renders its message's content itself (the text rows): its views, the
 * rendering's start, cancel and release, its size rules, its views' refresher and its starred look.
 */
interface MessageRenderer {
    /** The content's top offset inside the row. */
    val topOffset: Int

    /** The row is highlighted (its menu is open). */
    val isHighlighted: Boolean

    fun getContentView(): View

    fun getRootView(): View

    fun renderMessageData()

    fun cancelRendering()

    fun releaseRendering()

    fun getMessageStyle(): SizeResolver

    fun getViewsRefresher(): MessageViewsRefresher

    fun bindStarredState(starred: Boolean)

    /** The row draws its own background (the bubble). */
    fun hasCustomBackground(): Boolean
}
