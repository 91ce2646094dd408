package com.yandex.messaging.ui.chatinfo.participants.group

import androidx.fragment.app.Fragment
import com.yandex.alicekit.core.permissions.PermissionManager
import unnamed.GroupArguments

/** The group participants screen's graph: GroupParticipantsFragment builds it and shows its brick. */
interface GroupParticipantsComponent {
    fun brick(): GroupParticipantsBrick

    interface Builder {
        fun fragment(fragment: Fragment): Builder
        fun arguments(arguments: GroupArguments): Builder
        fun permissionManager(permissionManager: PermissionManager): Builder
        fun build(): GroupParticipantsComponent
    }
}
