/*
 * Hands out at most five PooledView children to PooledViewHolder objects. Recycled views are
 * reused first; otherwise a view is created or taken over in round-robin order. ViewPool maps each
 * holder to its view, and nextIndex is the next slot to create or take over. The group measures to
 * zero size and ignores layout requests.
 */
package unnamed


import android.content.Context
import android.view.ViewGroup
import com.yango.driver.beta.R

internal class PooledViewGroup(context: Context) : ViewGroup(context) {
    private val maxViews = 5
    private val views = mutableListOf<PooledView>()
    private val freeViews = mutableListOf<PooledView>()
    private val viewPool = ViewPool()
    private var nextIndex = 0

    init {
        setClipChildren(false)

        val view = PooledView(context)
        addView(view)
        views.add(view)
        freeViews.add(view)
        nextIndex++
        setTag(R.id.lottie_animation_view, true)
    }

    fun bind(holder: PooledViewHolder): PooledView {
        // Rebinding a holder that is already bound returns its current view.
        viewPool.viewFor(holder)?.let { return it }
        val view = freeViews.removeFirstOrNull() ?: run {
            // Example: after init, views has one entry and nextIndex is 1. Binds without recycling
            // create views 1 to 4, then nextIndex wraps to 0, and the next bind releases the
            // holder of views[0] and rebinds that view.
            val newView = if (nextIndex > views.lastIndex) {
                PooledView(context).also { view ->
                    addView(view)
                    views.add(view)
                }
            } else {
                val result = views[nextIndex]
                viewPool.holderFor(result)?.let {
                    it.onViewReleased()
                    viewPool.remove(it)
                    result.reset()
                }
                result
            }
            nextIndex = if (nextIndex < maxViews - 1) {
                nextIndex + 1
            } else {
                0
            }
            newView
        }
        viewPool.put(holder, view)
        return view
    }

    fun recycle(holder: PooledViewHolder) {
        holder.onViewReleased()
        viewPool.viewFor(holder)?.let { view ->
            view.reset()
            viewPool.remove(holder)
            freeViews.add(view)
        }
    }

    override fun requestLayout() {

    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {}

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(0, 0)
    }
}
