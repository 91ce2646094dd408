/*
 * A RecyclerView view holder whose bind and unbind hooks do nothing unless overridden.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseItemViewHolder(
    view: View,
) : RecyclerView.ViewHolder(view) {

    open fun bindItem() = Unit

    open fun unbindItem() = Unit
}
