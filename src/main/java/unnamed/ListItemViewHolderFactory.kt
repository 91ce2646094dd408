/*
 * Creates list item view holders by inflating the chat-create item layout against the given
 * parent.
 */
package unnamed

import com.yango.driver.beta.R

import android.view.LayoutInflater
import android.view.ViewGroup

object ListItemViewHolderFactory : ViewHolderFactory {
    override fun createViewHolder(parent: ViewGroup): BaseItemViewHolder {
        // Passing false keeps the parent's layout params without attaching the view, so attaching
        // is left to the caller.
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.msg_b_chat_create_item, parent, false)
        return ListItemViewHolder(itemView)
    }
}
