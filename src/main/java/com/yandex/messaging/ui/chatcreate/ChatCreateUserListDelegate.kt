/*
 * Routes the chat-creation user list's events. A clicked user opens a timeline that requests a
 * private chat with them, and links open through the navigator. Closing the list shares an invite
 * using this fragment's argument source. Selection changes always throw, because this list is
 * never meant to be selectable.
 */
package com.yandex.messaging.ui.chatcreate

import android.content.Context
import com.yandex.messaging.internal.entities.BusinessItem
import com.yandex.messaging.ui.timeline.ChatTimelineParams
import unnamed.Assertions
import unnamed.BusinessItemCallbacks
import unnamed.ChatRequests
import unnamed.ChatSource
import unnamed.InviteSharer
import unnamed.MessengerNavigator

class ChatCreateUserListDelegate(
    private val navigator: MessengerNavigator,
    private val inviteSharer: InviteSharer,
    private val fragment: ChatCreateFragment
) : BusinessItemCallbacks {
    override fun onLinkClicked(context: Context, url: String) {
        navigator.openUrl(url)
    }

    /**
     * The fragment's arguments are read at close time, not when the delegate is built.
     */
    override fun onClosed() {
        inviteSharer.shareInvite(fragment.messengerArguments.source)
    }

    override fun onItemClicked(item: BusinessItem) {
        if (item is BusinessItem.User) {
            navigator.openTimeline(
                ChatTimelineParams(
                    ChatSource.ChatCreate,
                    ChatRequests.createPrivateChat(item.userId)
                )
            )
        } else {
            // Non-user items trigger an assertion failure only when assertions are enabled;
            // otherwise the click is ignored.
            if (!Assertions.isDisabled()) {
                Assertions.fail("type of item ${item.javaClass.simpleName} not supported here")
            }
        }
    }

    override fun onItemSelectionChanged(item: BusinessItem, isSelected: Boolean) {
        throw IllegalStateException("this list can't be selectable")
    }
}
