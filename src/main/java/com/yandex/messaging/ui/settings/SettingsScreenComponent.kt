package com.yandex.messaging.ui.settings

import androidx.lifecycle.ViewModelProvider
import unnamed.SettingsScreenArguments

/**
 * Built per settings screen from its arguments. It supplies the factory that creates the screen's
 * ViewModel.
 */
interface SettingsScreenComponent {

    interface Factory {
        fun create(arguments: SettingsScreenArguments): SettingsScreenComponent
    }

    val viewModelFactory: ViewModelProvider.Factory
}
