package com.yandex.messaging.ui.chatlist

import com.yandex.bricks.Brick
import unnamed.ChatListFragmentArgs
import unnamed.DeferredResultActivityHost

/**
 * The messenger screen's chat list graph: ChatListFragment builds it with its activity-result host
 * (the brick starts activities through it) and shows its brick.
 */
interface ChatListComponent {
    fun brick(): Brick

    interface Builder {
        fun activityHost(activityHost: DeferredResultActivityHost): Builder
        fun arguments(arguments: ChatListFragmentArgs): Builder
        fun build(): ChatListComponent
    }
}
