package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.contacts.PermissionState

/**
 * The user list's row that asks for the contacts permission: a click calls [onClick]; the row is
 * shown while the permission is not granted.
 */
class RequestContactsViewHolder(view: View, private val onClick: () -> Unit) : RecyclerView.ViewHolder(view) {
    init {
        itemView.setOnClickListener { onClick() }
    }

    fun bind(permissionState: PermissionState) {
        itemView.visibility = if (permissionState == PermissionState.GRANTED) View.GONE else View.VISIBLE
    }
}
