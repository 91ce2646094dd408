/*
 * Shows a popup listing organizations and hands the id of the tapped one to a callback.
 * setOnResultListener stores the callback and then shows the popup. A click delivers the id and
 * dismisses the popup, and dismissal clears the callback.
 */
package com.yandex.messaging.ui.settings

import android.app.Activity
import unnamed.BaseListPopup
import unnamed.ResourceIds
import unnamed.StringResources

internal class OrganizationPopup(
    activity: Activity,
    adapter: PersonalOrganizationsAdapter
) : BaseListPopup(
    activity,
    ResourceIds.organizationsPopup,
    activity.resources.getString(StringResources.organizationsPopupTitle),
    adapter
) {

    private var onResult: ((Long) -> Unit)? = null

    init {
        adapter.setOnItemClickListener { organization ->
            onResult?.invoke(organization.id)
            dismiss()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        onResult = null
    }

    fun setOnResultListener(onResult: (Long) -> Unit) {
        this.onResult = onResult
        show()
    }
}
