package com.yandex.messaging.ui.toolbar

import android.app.Activity
import unnamed.ChatListFragmentArgs
import unnamed.ChatSource
import unnamed.MessengerNavigator

/**
 * The timeline toolbar's back button. In a thread it steps back ([Behaviour.BACK]); in a chat it
 * goes up to the chat list ([Behaviour.UP_TO_CHAT_LIST]), the timeline toolbar being the source.
 */
class ToolbarBackWithCounterBrick(
    activity: Activity,
    private val router: MessengerNavigator
) : BaseBackButtonBrick(activity) {

    enum class Behaviour { BACK, UP_TO_CHAT_LIST }

    private var behaviour = Behaviour.BACK

    fun setBehaviour(behaviour: Behaviour) {
        this.behaviour = behaviour
    }

    override fun onBackClick() {
        when (behaviour) {
            Behaviour.BACK -> router.goBack()
            Behaviour.UP_TO_CHAT_LIST -> router.openChannel(ChatListFragmentArgs(ChatSource.TimelineToolbar))
        }
    }
}
