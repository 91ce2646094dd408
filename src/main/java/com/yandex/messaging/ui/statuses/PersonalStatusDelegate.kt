package com.yandex.messaging.ui.statuses

import unnamed.BaseDelegate

/**
 * Callbacks from the status screens to their host.
 */
interface PersonalStatusDelegate : BaseDelegate {

    fun onStatusSelected(status: UserStatusViewData)

    /**
     * The bottom sheet passes its chosen custom status here. The default null means none is given.
     */
    fun onAddStatus(customStatus: UserStatusViewData.CustomStatusViewData? = null)

    fun goBack()

    /** Opens the status chooser (the status row's tap). */
    fun show()
}
