/*
 * RecyclerView holder that inflates the item layout into the parent without attaching it, because
 * RecyclerView attaches it itself.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        ChatCreateLayout.itemLayout, parent, false
    )
), MenuItemHolder
