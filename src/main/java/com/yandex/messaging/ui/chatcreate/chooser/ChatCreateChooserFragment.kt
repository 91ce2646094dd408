/*
 * Hosts the chat-create chooser: the fragment awaits the activity component, builds a chooser
 * component around its own arguments, and returns that component's brick. When the chosen members
 * change, the listener combines the pending create request with the member ids into a chat request
 * and opens that chat's timeline.
 */
package com.yandex.messaging.ui.chatcreate.chooser

import android.app.Activity
import com.yandex.bricks.Brick
import com.yandex.messaging.CreateChannelRequest
import com.yandex.messaging.CreateFamilyChatRequest
import com.yandex.messaging.CreateGroupChatRequest
import com.yandex.messaging.activity.MessengerComponent
import com.yandex.messaging.internal.entities.BusinessItem
import com.yandex.messaging.navigation.MessengerFragment
import com.yandex.messaging.ui.timeline.ChatTimelineParams
import unnamed.AsyncComponent
import unnamed.ChatCreateChooserConfiguration
import unnamed.ChatRequests
import unnamed.MembersUpdateListener
import unnamed.ToolbarArguments

class ChatCreateChooserFragment(
    activity: Activity,
    activityComponentAsync: AsyncComponent<out MessengerComponent>
): MessengerFragment<ToolbarArguments>(activity, activityComponentAsync) {
    override suspend fun createBrick(): Brick {
        val component = activityComponentAsync.await()
        return component.chooserComponentBuilder()
            .withDelegate(object : MembersUpdateListener {
                override fun onMembersChanged(members: Array<BusinessItem>) {
                    // Each BusinessItem contributes its uuid(), in the order of the members array;
                    // an empty selection yields an empty array.
                    val passportUids = members.map { it.uuid() }.toTypedArray()
                    // The kind of request stored in the arguments picks the factory; the
                    // family-chat branch keeps only the request id and the members, dropping name,
                    // description and avatar.
                    val chatRequest = when (val request = messengerArguments.chatRequest) {
                        is CreateChannelRequest -> ChatRequests.createChannel(
                            request.requestKey(), request.name(), request.description(), request.avatar(), request.isPublicChannel(), passportUids
                        )
                        is CreateGroupChatRequest -> ChatRequests.createGroupChat(
                            request.requestKey(), request.name(), request.description(), passportUids, request.avatar()
                        )
                        is CreateFamilyChatRequest -> ChatRequests.createFamilyChat(request.getRequestId(), passportUids)
                        else -> {
                            // Any other request type throws IllegalStateException from inside the
                            // listener, so no timeline opens.
                            error("Unexpected chat request: $request")
                        }
                    }
                    // The timeline gets the same source that the chooser received through
                    // withSource.
                    component.messengerNavigator.openTimeline(
                        ChatTimelineParams(messengerArguments.source, chatRequest),
                        true
                    )
                }
            })
            .withPermissionManager(permissionManager)
            .withArguments(messengerArguments)
            .withConfiguration(ChatCreateChooserConfiguration(true))
            .withSource(messengerArguments.source)
            .build()
            .brick()
    }
}
