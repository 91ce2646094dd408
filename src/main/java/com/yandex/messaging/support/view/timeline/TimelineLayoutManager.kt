package com.yandex.messaging.support.view.timeline

import android.view.View

/** The messenger timeline's layout manager: of it the tree names only the listener told of each row it shows. */
object TimelineLayoutManager {
    fun interface ViewListener {
        fun onViewDisplayed(view: View)
    }
}
