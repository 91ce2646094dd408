/*
 * Carries the arguments for the edit-status screen: the chat source plus an optional custom
 * status, written to a Bundle by toBundle and read back by the Bundle constructor under the same
 * nested key.
 */
package com.yandex.messaging.ui.statuses

import android.os.Bundle
import com.yandex.messaging.navigation.MessengerArguments
import unnamed.ChatSource

data class EditStatusArguments(
    override val source: ChatSource,
    val customStatus: UserStatusViewData.CustomStatusViewData?
) : MessengerArguments() {

    private val argumentsKey = "Messaging.Arguments.Key.EditStatus"

    constructor(bundle: Bundle) : this(
        MessengerArguments.parseSource(bundle),
        bundle.getBundle(Key.CUSTOM_STATUS_VIEW_DATA)?.let {
            // The cast yields null when the stored status is a titled one, so only custom statuses
            // come through.
            UserStatusViewData.Factory.fromBundle(it) as? UserStatusViewData.CustomStatusViewData
        }
    )

    private object Key {
        const val CUSTOM_STATUS_VIEW_DATA = "Messaging.Arguments.CustomStatusData"
    }

    override val key: String get() = argumentsKey

    override fun toBundle(): Bundle =
        createBundle().apply {
            putBundle(Key.CUSTOM_STATUS_VIEW_DATA, customStatus?.toBundle())
        }
}
