package com.yandex.messaging.support.view.timeline

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The messenger timeline's layout manager: a vertical list, newest at the bottom, that tells [viewListener] of each
 * row it lays out (a row it shows again is told again).
 */
class TimelineLayoutManager(context: Context, private val viewListener: ViewListener) :
    LinearLayoutManager(context, RecyclerView.VERTICAL, true) {

    override fun addView(child: View, index: Int) {
        super.addView(child, index)
        viewListener.onViewDisplayed(child)
    }

    fun interface ViewListener {
        fun onViewDisplayed(view: View)
    }
}
