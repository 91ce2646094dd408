/*
 * Settings screen scope: its Factory builds one per SettingsArguments, supplying the view model
 * factory.
 */
package com.yandex.messaging.ui.settings

import androidx.lifecycle.ViewModelProvider
import unnamed.SettingsArguments

interface SettingsScreenComponent {

    interface Factory {
        fun create(arguments: SettingsArguments): SettingsScreenComponent
    }

    val viewModelFactory: ViewModelProvider.Factory
}
