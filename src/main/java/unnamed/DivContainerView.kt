/*
 * Container view for a DivContainer. It hands its div, clipping flag, binding context, border,
 * subscriptions and child binding to a DivContainerHolder, and keeps its list items in an
 * ItemsHolder. draw and dispatchDraw work together through isDrawingPass. While draw wraps the
 * whole view between the border drawer's j and k calls, the dispatchDraw that runs inside it skips
 * wrapping the children again. New sizes from onSizeChanged go to the holder's updateSize.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.withSave
import com.yandex.div.core.view2.divs.K
import com.yandex.div.core.view2.divs.widgets.DivBorderDrawer
import com.yandex.div2.DivBorder
import com.yandex.div2.DivContainer

class DivContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : com.yandex.div.core.widget.a(context, attrs, defStyleAttr), DivBindable<DivContainer>, DivHost {

    private val divHolder = DivContainerHolder<DivContainer>()
    private val itemsHolder = ItemsHolder()
    /**
     * True only between the two setDrawing calls in draw. dispatchDraw reads this local copy to
     * choose its branch.
     */
    private var isDrawingPass = false

    override fun getItems(): List<ListItem2>? = itemsHolder.items
    override fun setItems(items: List<ListItem2>?) { itemsHolder.items = items }

    override fun getDiv(): DivContainer? = divHolder.div
    override fun setDiv(div: DivContainer?) { divHolder.div = div }
    override fun getNeedClipping(): Boolean = divHolder.needClipping
    override fun setNeedClipping(needClipping: Boolean) { divHolder.needClipping = needClipping }
    override fun getBindingContext(): com.yandex.div.core.view2.a? = divHolder.bindingContext
    override fun setBindingContext(bindingContext: com.yandex.div.core.view2.a?) {
        divHolder.bindingContext = bindingContext
    }
    override fun getDivBorderDrawer(): DivBorderDrawer? = divHolder.divBorderDrawer
    override fun getSubscriptions(): List<Subscription>? = divHolder.subscriptions
    override fun updateSize(widthOffset: Int, heightOffset: Int) {
        divHolder.updateSize(widthOffset, heightOffset)
    }
    override fun hasDiv(): Boolean = divHolder.hasDiv()

    override fun dispatchDraw(canvas: Canvas) {
        // Runs on every dispatch, before any of the branches below draw the children.
        K(this, canvas)
        // When clipping is needed, or draw already applies the border, children are drawn without
        // the border drawer calls. Otherwise they are drawn between j and k.
        if (needsClipping() || isDrawingPass) {
            super.dispatchDraw(canvas)
        } else {
            getDivBorderDrawer()?.run {
                // withSave restores the canvas matrix and clip after k, so changes that j or k
                // make there do not last beyond this call.
                canvas.withSave {
                    j(canvas)
                    super.dispatchDraw(canvas)
                    k(canvas)
                }
            } ?: super.dispatchDraw(canvas)
        }
    }

    override fun draw(canvas: Canvas) {
        // The flag must be set before super.draw, because View.draw calls dispatchDraw, which
        // reads it.
        setDrawing(true)
        getDivBorderDrawer()?.run {
            canvas.withSave {
                j(canvas)
                super.draw(canvas)
                k(canvas)
            }
        } ?: super.draw(canvas)
        // Cleared afterwards, so dispatchDraw calls that do not come from draw take the
        // border-wrapping branch again.
        setDrawing(false)
    }

    override fun applyBorder(border: DivBorder?, view: View, resolver: ExpressionResolver) {
        divHolder.applyBorder(border, view, resolver)
    }

    override fun resetBorder() {
        divHolder.resetBorder()
    }

    override fun needsClipping(): Boolean = divHolder.needsClipping()

    override fun bindChild(view: View) = divHolder.bindChild(view)
    override fun unbindChild(view: View) = divHolder.unbindChild(view)
    override fun addSubscription(subscription: Subscription?) = divHolder.addSubscription(subscription)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateSize(w, h)
    }

    override fun release() = divHolder.release()
    override fun setDrawing(drawing: Boolean) {
        // Stored both locally and in the holder, because dispatchDraw decides from the local
        // field.
        isDrawingPass = drawing
        divHolder.setDrawing(drawing)
    }
}
