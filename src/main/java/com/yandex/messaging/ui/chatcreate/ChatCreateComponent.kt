/*
 * Declares the builder that collects a permission manager, configuration and user-list delegate,
 * and the component that then creates ChatCreateBrick from them.
 */
package com.yandex.messaging.ui.chatcreate

import com.yandex.alicekit.core.permissions.PermissionManager
import unnamed.BusinessItemCallbacks
import unnamed.ChatCreateConfiguration

interface ChatCreateComponent {

    interface Builder {
        fun withPermissionManager(permissionManager: PermissionManager): Builder
        fun withConfiguration(configuration: ChatCreateConfiguration): Builder
        fun withUserListDelegate(delegate: BusinessItemCallbacks): Builder

        fun build(): ChatCreateComponent
    }

    fun createBrick(): ChatCreateBrick
}
