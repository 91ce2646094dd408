/*
 * A SliderView that takes part in div binding by handing every DivBindable member to one
 * DivContainerHolder. That holder owns the bound div, border drawer, binding context,
 * subscriptions and clipping flag. The view's own logic is size tracking and drawing.
 * onSizeChanged passes new sizes to the holder, while dispatchDraw and draw wrap the superclass
 * drawing in the border drawer's two calls inside a canvas save.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.withSave
import com.yandex.div.core.view2.BindingContext
import com.yandex.div.core.view2.divs.widgets.DivBorderDrawer
import com.yandex.div.internal.widget.slider.SliderView
import com.yandex.div2.DivBorder
import com.yandex.div2.DivSlider

class DivSliderView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : SliderView(context, attrs, defStyleAttr), DivBindable<DivSlider> {

    /**
     * Owner of all binding state; the overrides below read or write it here, and none keep state
     * in the view itself.
     */
    private val delegate = DivContainerHolder<DivSlider>()

    override fun getDiv(): DivSlider? = delegate.div

    override fun setDiv(slider: DivSlider?) {
        delegate.setDiv(slider)
    }

    override fun updateSize(width: Int, height: Int) {
        delegate.updateSize(width, height)
    }

    override fun hasDivBound(): Boolean = delegate.hasDivBound()

    /**
     * Children are drawn between drawer.j and drawer.k only when a drawer exists and the border
     * isn't skipped. The early return keeps super.dispatchDraw from running a second time.
     */
    override fun dispatchDraw(canvas: Canvas) {
        if (!isBorderSkipped()) {
            getDivBorderDrawer()?.let { drawer ->
                canvas.withSave {
                    drawer.j(this)

                    super.dispatchDraw(canvas)

                    drawer.k(this)
                }
                return
            }
        }
        super.dispatchDraw(canvas)
    }

    /**
     * Unlike dispatchDraw, this path ignores isBorderSkipped. The drawing flag on the holder is
     * set only around this pass.
     */
    override fun draw(canvas: Canvas) {
        setDrawing(true)
        // The let yields the non-null result of withSave, so the elvis branch draws plainly only
        // when no drawer exists.
        getDivBorderDrawer()?.let { drawer ->
            canvas.withSave {
                drawer.j(this)

                super.draw(canvas)

                drawer.k(this)
            }
        } ?: super.draw(canvas)
        setDrawing(false)
    }

    override fun bindBorder(border: DivBorder?, subscriber: View, resolver: ExpressionResolver) {
        delegate.bindBorder(border, subscriber, resolver)
    }

    override fun clearSubscriptions() {
        delegate.clearSubscriptions()
    }

    override fun getBindingContext(): BindingContext? {
        return delegate.bindingContext
    }

    override fun getDivBorderDrawer(): DivBorderDrawer? {
        return delegate.divBorderDrawer
    }

    override fun getNeedClipping(): Boolean {
        return delegate.needClipping
    }

    override fun getSubscriptions(): MutableList<Subscription> {
        return delegate.subscriptions
    }

    override fun isBorderSkipped(): Boolean {
        return delegate.isBorderSkipped
    }

    override fun trackChildView(view: View) {
        delegate.trackChildView(view)
    }

    override fun untrackChildView(view: View) {
        delegate.untrackChildView(view)
    }

    override fun addSubscription(subscription: Subscription?) {
        delegate.addSubscription(subscription)
    }

    /**
     * The superclass handles the change first, then the holder receives the new width and height.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateSize(w, h)
    }

    override fun release() {
        delegate.release()
    }

    override fun setBindingContext(bindingContext: BindingContext?) {
        delegate.setBindingContext(bindingContext)
    }

    override fun setDrawing(drawing: Boolean) {
        delegate.setDrawing(drawing)
    }

    override fun setNeedClipping(value: Boolean) {
        delegate.setNeedClipping(value)
    }
}
