/*
 * Supplies a ViewModel factory, and its Factory builds a component from a FolderAction.
 */
package com.yandex.messaging.ui.folders

import androidx.lifecycle.ViewModelProvider

interface FolderComponent {
    val viewModelFactory: ViewModelProvider.Factory

    interface Factory {
        fun create(args: FolderAction) : FolderComponent
    }
}
