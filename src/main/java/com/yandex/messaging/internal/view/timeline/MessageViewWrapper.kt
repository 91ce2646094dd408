package com.yandex.messaging.internal.view.timeline

import android.view.View
import android.view.ViewGroup
import com.yandex.messaging.internal.view.timeline.overlay.TimelineMessageDecorations
import unnamed.ViewSizeProvider

/**
 * An incoming message's wrapper: while shown, the bubble's container takes the row's free width
 * and the given overlay views show over it; hidden, the container wraps its bubble again and the
 * views go.
 */
class MessageViewWrapper(
    private val container: ViewGroup,
    private val anchor: ViewSizeProvider,
    private val decorations: TimelineMessageDecorations,
) {
    private var shown: List<View> = emptyList()

    fun show(views: List<View>, width: Int) {
        hideViews()
        container.layoutParams = container.layoutParams.also { it.width = width }
        views.forEach { it.visibility = View.VISIBLE }
        shown = views
    }

    fun hide() {
        hideViews()
        container.layoutParams = container.layoutParams.also { it.width = ViewGroup.LayoutParams.WRAP_CONTENT }
    }

    private fun hideViews() {
        shown.forEach { it.visibility = View.GONE }
        shown = emptyList()
    }

    fun interface Factory {
        fun create(container: ViewGroup, anchor: ViewSizeProvider, decorations: TimelineMessageDecorations): MessageViewWrapper
    }

    companion object {
        val factory = Factory(::MessageViewWrapper)
    }
}
