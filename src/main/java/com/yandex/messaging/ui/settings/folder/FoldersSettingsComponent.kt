/*
 * Exposes the view-model factory for the folder settings screen, which Factory builds from the
 * screen's arguments.
 */
package com.yandex.messaging.ui.settings.folder

import androidx.lifecycle.ViewModelProvider
import unnamed.FoldersSettingsArguments

interface FoldersSettingsComponent {
    val viewModelFactory: ViewModelProvider.Factory

    interface Factory {
        fun create(arguments: FoldersSettingsArguments): FoldersSettingsComponent
    }
}
