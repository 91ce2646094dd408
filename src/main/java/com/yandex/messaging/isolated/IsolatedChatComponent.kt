/*
 * Root component of the isolated chat, built from an Activity and exposing builders for the
 * timeline and chat list components.
 */
package com.yandex.messaging.isolated

import android.app.Activity

interface IsolatedChatComponent {

    val timelineBuilder: IsolatedTimelineComponent.IsolatedTimelineComponentBuilder

    val chatListBuilder: ChatListComponent.ChatListComponentBuilder

    interface IsolatedChatComponentBuilder {
        fun withActivity(activity: Activity): IsolatedChatComponentBuilder

        fun build(): IsolatedChatComponent
    }
}
