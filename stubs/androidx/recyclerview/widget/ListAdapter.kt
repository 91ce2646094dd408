// Stand-in for AndroidX RecyclerView's ListAdapter (an AAR, served, not yet in the build): holds the submitted list and
// tells the adapter's observers what changed, compared with the item callback (on the calling thread).
package androidx.recyclerview.widget

abstract class ListAdapter<T, VH : RecyclerView.ViewHolder>(
    private val diffCallback: DiffUtil.ItemCallback<T>,
) : RecyclerView.Adapter<VH>() {

    var currentList: List<T> = emptyList()
        private set

    open fun submitList(list: List<T>?) = submitList(list, null)

    open fun submitList(list: List<T>?, commitCallback: Runnable?) {
        val old = currentList
        val new = list ?: emptyList()
        currentList = new
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = new.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                diffCallback.areItemsTheSame(old[oldItemPosition], new[newItemPosition])
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                diffCallback.areContentsTheSame(old[oldItemPosition], new[newItemPosition])
        }).dispatchUpdatesTo(this)
        commitCallback?.run()
    }

    protected fun getItem(position: Int): T = currentList[position]

    override fun getItemCount(): Int = currentList.size
}
