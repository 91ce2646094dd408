package unnamed

import android.view.View

/** The participants list's loading row (ListItemViewHolderFactory's): a plain row, nothing to bind. */
class ListItemViewHolder(view: View) : BaseItemViewHolder(view)
