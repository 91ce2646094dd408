/*
 * A FrameLayout that passes attach and detach calls to a ChatItemDelegate. It also lets that
 * delegate rewrite the parent width spec for each child measured with margins, while the height
 * spec and used sizes pass through unchanged.
 */
package com.yandex.messaging.internal.view.chat

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import unnamed.ChatItemDelegate
import unnamed.ChatItemHost
import unnamed.ViewListener

class ChatItemFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ViewListener {

    /**
     * Each layout instance owns one delegate, built with this view, which receives every attach
     * and detach call.
     */
    private val delegate = ChatItemDelegate(this)

    override fun detach() {
        delegate.detach()
    }

    override fun attach(view: ChatItemHost) {
        delegate.attach(view)
    }

    override fun measureChildWithMargins(
        child: View,
        parentWidthMeasureSpec: Int, widthUsed: Int,
        parentHeightMeasureSpec: Int, heightUsed: Int
    ) {
        super.measureChildWithMargins(
            child,
            delegate.adjustWidthMeasureSpec(parentWidthMeasureSpec), widthUsed,
            parentHeightMeasureSpec, heightUsed
        )
    }
}
