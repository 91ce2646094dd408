package com.yandex.messaging.ui.chatinfo.editchat

import androidx.fragment.app.Fragment
import com.yandex.alicekit.core.permissions.PermissionManager
import unnamed.EditChatArguments
import unnamed.EditChatBrick

/** The chat editing screen's graph: EditChatFragment builds it and shows its brick. */
interface EditChatComponent {
    val brick: EditChatBrick

    interface Builder {
        fun setFragment(fragment: Fragment): Builder
        fun setArguments(arguments: EditChatArguments): Builder
        fun setPermissionManager(permissionManager: PermissionManager): Builder
        fun build(): EditChatComponent
    }
}
