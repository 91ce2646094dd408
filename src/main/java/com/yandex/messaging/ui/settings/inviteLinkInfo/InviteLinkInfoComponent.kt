/*
 * Declares a component exposing a ViewModelProvider.Factory, built by its nested Factory from
 * InviteLinkInfoArguments.
 */
package com.yandex.messaging.ui.settings.inviteLinkInfo

import androidx.lifecycle.ViewModelProvider
import unnamed.InviteLinkInfoArguments

interface InviteLinkInfoComponent {
    val viewModelFactory: ViewModelProvider.Factory

    interface Factory {
        fun create(
            inviteLinkInfoArguments: InviteLinkInfoArguments,
        ): InviteLinkInfoComponent
    }
}
