package com.yandex.messaging.ui.starred

import com.yandex.bricks.BaseBrick
import unnamed.StarsListArguments

/** The starred messages screen's graph, built from MessengerComponent for the screen's arguments: its list. */
interface StarredComponent {
    val brick: BaseBrick

    interface Builder {
        fun withArguments(arguments: StarsListArguments): Builder
        fun build(): StarredComponent
    }
}
