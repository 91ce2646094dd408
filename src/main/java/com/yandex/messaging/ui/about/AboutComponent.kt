/*
 * Per-screen component that supplies the About view-model factory, created from the screen's
 * arguments.
 */
package com.yandex.messaging.ui.about

import androidx.lifecycle.ViewModelProvider
import unnamed.AboutAppArguments

interface AboutComponent {
    val viewModelFactory: ViewModelProvider.Factory

    interface Factory {
        fun create(aboutAppArguments: AboutAppArguments): AboutComponent
    }
}
