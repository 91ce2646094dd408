package com.yandex.messaging.internal.view.timeline

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yandex.bricks.Brick
import com.yandex.messaging.internal.ServerMessageRef

/**
 * The chat screen's timeline brick: the message list, newest at the bottom. The screen hands it
 * where a tap on an author or a forwarded chat leads, and what a message action does.
 */
class ChatTimelineViewController(private val activity: Activity) : Brick() {

    var navigationListener: NavigationListener? = null
        private set
    var actionListener: ActionListener? = null
        private set

    override fun createView(): View = RecyclerView(activity).apply {
        layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, true)
    }

    fun setNavigationListener(listener: NavigationListener?) {
        navigationListener = listener
    }

    fun setActionListener(listener: ActionListener?) {
        actionListener = listener
    }

    interface NavigationListener {
        fun onUserClick(userId: String)
        fun onChatClick(chatId: String)
    }

    interface ActionListener {
        fun onAction()
        fun onMessageAction(chatId: String, ref: ServerMessageRef)
    }
}
