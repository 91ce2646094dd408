/*
 * Exposes a ParticipantsBrick from a component whose Builder takes the participants arguments, a
 * permission manager and the hosting fragment before build.
 */
package com.yandex.messaging.ui.chatinfo.participants

import androidx.fragment.app.Fragment
import com.yandex.alicekit.core.permissions.PermissionManager
import unnamed.ParticipantsArguments

interface ParticipantsBrickComponent {
    fun getBrick(): ParticipantsBrick

    interface Builder {
        fun withArguments(arguments: ParticipantsArguments): Builder
        fun withPermissionManager(permissionManager: PermissionManager): Builder
        fun withFragment(fragment: Fragment): Builder
        fun build(): ParticipantsBrickComponent
    }
}
