/*
 * Inflates a folder list row and, once at construction, picks its dark or light icon and shows the
 * add-to-folder button only when adding is allowed.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

class ChatFolderViewHolder(
    parent: ViewGroup,
    canAddChatToFolder: Boolean,
    isDarkMode: Boolean,
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(ChatCreateLayout.chatFolderItem, parent, false)
), MenuItemHolder {

    init {
        val icon = if (isDarkMode) DrawableIds.folderIconDark else DrawableIds.folderIconLight
        itemView.requireViewById<AppCompatImageView>(MessengerViewIds.folderIcon).setImageResource(icon)
        itemView.requireViewById<View>(MessengerViewIds.addToFolderButton).apply {
            visibility = if (canAddChatToFolder) View.VISIBLE else View.GONE
        }
    }
}
