/*
 * Defines the dependency component for the chat-create chooser screen: a Builder collects a
 * member-change listener, permission manager, toolbar arguments, configuration and chat source,
 * and build() yields the component whose brick() supplies the chooser brick.
 */
package com.yandex.messaging.ui.chatcreate.chooser

import com.yandex.alicekit.core.permissions.PermissionManager
import unnamed.ChatCreateChooserBrick
import unnamed.ChatCreateChooserConfiguration
import unnamed.ChatSource
import unnamed.MembersUpdateListener
import unnamed.ToolbarArguments

interface ChatCreateChooserComponent {
    fun brick(): ChatCreateChooserBrick

    interface Builder {
        fun withDelegate(chatCreateChooserDelegate: MembersUpdateListener): Builder

        fun withPermissionManager(permissionManager: PermissionManager): Builder

        fun withArguments(chatCreateChooserArguments: ToolbarArguments): Builder

        fun withConfiguration(chatCreateChooserConfiguration: ChatCreateChooserConfiguration): Builder

        fun withSource(source: ChatSource): Builder

        /**
         * Each with* call returns the Builder, so the calls chain before this one.
         */
        fun build(): ChatCreateChooserComponent
    }
}
