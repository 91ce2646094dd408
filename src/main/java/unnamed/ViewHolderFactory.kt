package unnamed

import android.view.ViewGroup

/** Makes the row a list's adapter shows (the participants list's footer), for the given parent. */
interface ViewHolderFactory {
    fun createViewHolder(parent: ViewGroup): BaseItemViewHolder
}
