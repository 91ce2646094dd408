/*
 * A separator view that hands all div state (binding context, bound div, border drawer, clipping
 * flag and subscriptions) to one DivContainerHolder, and adds border drawing around its own
 * rendering. Size changes reach the holder through onBoundsChanged. draw raises the drawing flag
 * and wraps super.draw with the border drawer's j and k calls. While that flag is set,
 * dispatchDraw skips its own wrapping, so the border calls run once per frame whichever entry
 * point the framework uses.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.yandex.div.core.view2.BindingContext
import com.yandex.div.core.view2.divs.widgets.DivBorderDrawer
import com.yandex.div2.DivBorder
import com.yandex.div2.DivSeparator

class DivSeparatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SeparatorView(context, attrs, defStyleAttr), DivHolderView<DivSeparator?> {
    /**
     * The only store of state behind every overridden property and method below; the view keeps no
     * div state of its own.
     */
    private val delegate: DivContainerHolder<DivSeparator?> = DivContainerHolder()

    init {
        // Default divider color, set once at construction before any binding.
        this.dividerColor = 0x14000000
    }

    override var bindingContext: BindingContext?
        get() = delegate.bindingContext
        set(bindingContext) {
            delegate.bindingContext = bindingContext
        }

    override fun getDiv(): DivSeparator? {
        return delegate.div
    }

    override fun setDiv(div: DivSeparator?) {
        delegate.div = div
    }

    override val divBorderDrawer: DivBorderDrawer?
        get() = delegate.divBorderDrawer

    override var needClipping: Boolean
        get() = delegate.needClipping
        set(needClipping) {
            delegate.needClipping = needClipping
        }
    override val subscriptions: List<Subscription?>?
        get() = delegate.subscriptions

    override fun onBoundsChanged(width: Int, height: Int) {
        delegate.onBoundsChanged(width, height)
    }

    override fun hasBorder(): Boolean {
        return delegate.hasBorder()
    }

    override fun isDrawing(): Boolean {
        return delegate.isDrawing()
    }

    override fun setDrawing(drawing: Boolean) {
        delegate.setDrawing(drawing)
    }

    override fun attachView(view: View) {
        delegate.attachView(view)
    }

    override fun detachView(view: View) {
        delegate.detachView(view)
    }

    override fun addSubscription(subscription: Subscription?) {
        delegate.addSubscription(subscription)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Keeps the holder's bounds in step with the laid-out size after every resize.
        this.onBoundsChanged(w, h)
    }

    override fun release() {
        delegate.release()
    }

    override fun setBorder(border: DivBorder?, view: View, resolver: ExpressionResolver) {
        delegate.setBorder(border, view, resolver)
    }

    override fun invalidateBorder() {
        delegate.invalidateBorder()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // View.draw calls dispatchDraw, so while draw has set the drawing flag the border drawer
        // is dropped here; otherwise j and k would run a second time inside the same frame.
        val borderDrawer = if (this.isDrawing()) null else this.divBorderDrawer
        if (borderDrawer == null) {
            super.dispatchDraw(canvas)
            return
        }

        // The saved count lets restoreToCount undo any canvas state left by j, k or the super
        // call, even if drawing throws.
        val checkPoint: Int = canvas.save()
        try {
            borderDrawer.j(canvas)
            super.dispatchDraw(canvas)
            borderDrawer.k(canvas)
        } finally {
            canvas.restoreToCount(checkPoint)
        }
    }

    override fun draw(canvas: Canvas) {
        // Raised before super.draw so that the nested dispatchDraw sees it and skips its own
        // border handling.
        setDrawing(true)
        val borderDrawer = divBorderDrawer
        if (borderDrawer == null) {
            super.draw(canvas)
        } else {
            val checkPoint: Int = canvas.save()
            try {
                borderDrawer.j(canvas)
                super.draw(canvas)
                borderDrawer.k(canvas)
            } finally {
                canvas.restoreToCount(checkPoint)
            }
        }
        setDrawing(false)
    }

    companion object
}
