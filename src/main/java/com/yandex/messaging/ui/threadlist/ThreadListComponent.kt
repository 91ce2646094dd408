/*
 * Declares the screen's component, which gives the thread list brick and the chat component
 * builder. Its builder needs arguments and the hosting fragment before build().
 */
package com.yandex.messaging.ui.threadlist

import androidx.fragment.app.Fragment
import unnamed.ThreadListArguments

interface ThreadListComponent {

    val chatComponentBuilder: ChatComponent.ChatComponentBuilder

    val threadListBrick: ThreadListBrick

    interface ThreadListComponentBuilder {

        fun setArguments(arguments: ThreadListArguments): ThreadListComponentBuilder

        fun setFragment(fragment: Fragment): ThreadListComponentBuilder

        fun build(): ThreadListComponent
    }
}
