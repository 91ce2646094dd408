package unnamed

import com.yandex.messaging.ui.statuses.UserStatusViewData

/** A status chooser row that shows one status; the adapter binds it with the status chosen now. */
interface BindableStatusHolder {
    fun bind(status: UserStatusViewData, selectedStatus: UserStatusViewData?)
}
