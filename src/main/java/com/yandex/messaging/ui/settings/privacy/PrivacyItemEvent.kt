package com.yandex.messaging.ui.settings.privacy

import androidx.annotation.StringRes

/** A one-off event of the privacy settings screen. */
sealed class PrivacyItemEvent {
    /** Show the string [message] in a toast. */
    data class ShowToast(@StringRes val message: Int) : PrivacyItemEvent()
}
