/*
 * Declares the component that gives out the ViewModel factory for the privacy settings screen; its
 * nested Factory builds one component for each set of PrivacySettingsArguments.
 */
package com.yandex.messaging.ui.settings.privacy

import androidx.lifecycle.ViewModelProvider
import unnamed.PrivacySettingsArguments

interface PrivacySettingsComponent {
    fun getViewModelFactory(): ViewModelProvider.Factory

    interface Factory {
        fun create(
            arguments: PrivacySettingsArguments
        ): PrivacySettingsComponent
    }
}
