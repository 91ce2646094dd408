package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

abstract class ViewHolderPagerAdapter<T : ViewHolderPagerAdapter.ViewHolder> : PagerAdapter() {

    open class ViewHolder(val itemView: View)

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        /**
         * The page key is the item view itself, as returned by instantiateItem.
         */
        container.removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    abstract fun createViewHolder(container: ViewGroup): T

    abstract fun bindViewHolder(holder: T, position: Int)

    /**
     * Creates a new holder for every page; holders are never reused. The returned view is the key
     * that isViewFromObject and destroyItem rely on.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val holder = createViewHolder(container)
        bindViewHolder(holder, position)
        container.addView(holder.itemView)
        return holder.itemView
    }

}
