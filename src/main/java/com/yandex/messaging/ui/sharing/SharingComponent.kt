package com.yandex.messaging.ui.sharing

import androidx.fragment.app.Fragment
import com.yandex.alicekit.core.permissions.PermissionManager
import unnamed.SharingArguments

/** The sharing screen's graph: SharingFragment builds it and shows its brick. */
interface SharingComponent {
    fun brick(): SharingBrick

    interface Builder {
        fun fragment(fragment: Fragment): Builder
        fun arguments(arguments: SharingArguments): Builder
        fun permissionManager(permissionManager: PermissionManager): Builder
        fun build(): SharingComponent
    }
}
