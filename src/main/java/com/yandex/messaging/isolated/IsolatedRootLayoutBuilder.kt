/*
 * A FrameLayout that also serves as its own layout builder, forwarding each builder member shown
 * to a ViewLayoutFactoryImpl whose lambda creates FrameLayout.LayoutParams. Its init block
 * registers the delegate with this layout as the ViewManager, so views built through the builder
 * become children of this frame.
 */
package com.yandex.messaging.isolated

import android.content.Context
import android.view.View
import android.view.ViewManager
import android.widget.FrameLayout
import unnamed.ViewLayoutFactory
import unnamed.ViewLayoutFactoryImpl

/**
 * Root frame layout that also acts as the layout builder for its own children
 */
class IsolatedRootLayoutBuilder(context: Context, defStyleAttr: Int, defStyleRes: Int) :
    EventProcessingFrameLayout(context, null, defStyleAttr),
    ViewLayoutFactory<FrameLayout.LayoutParams> {

    constructor(context: Context) : this(context, 0, 0)

    private val delegate = ViewLayoutFactoryImpl(context) { w, h -> FrameLayout.LayoutParams(w, h) }

    override fun createLayoutParams(width: Int, height: Int): FrameLayout.LayoutParams {
        return delegate.createLayoutParams(width, height)
    }

    override fun View.addChildView() {
        with(delegate) { this@addChildView.addChildView() }
    }

    override val ctx: Context
        get() = delegate.ctx

    override fun addTo(viewManager: ViewManager) {
        delegate.addTo(viewManager)
    }

    override fun <V : View> V.configure(init: V.() -> Unit): V {
        return with(delegate) { this@configure.configure(init) }
    }

    /**
     * The delegate property is declared above this block, and Kotlin runs initializers in
     * declaration order, so it already exists here; moving this block above it would call addTo on
     * an uninitialized delegate.
     */
    init {
        addTo(this)
    }
}
