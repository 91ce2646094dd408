/*
 * Declares the dependency component for the request-user-for-action screen; a Builder collects the
 * fragment, arguments and permission manager before build() creates it.
 */
package com.yandex.messaging.ui.selectusers

import androidx.fragment.app.Fragment
import com.yandex.alicekit.core.permissions.PermissionManager
import unnamed.RequestUserForActionArguments
import unnamed.RequestUserForActionBrick

interface RequestUserForActionComponent {
    fun getDependencies(): RequestUserForActionBrick

    /**
     * Each with-call returns the builder so the three inputs can be chained before build().
     */
    interface Builder {
        fun withFragment(fragment: Fragment): Builder
        fun withArguments(arguments: RequestUserForActionArguments): Builder
        fun withPermissionManager(permissionManager: PermissionManager): Builder
        fun build(): RequestUserForActionComponent
    }
}
