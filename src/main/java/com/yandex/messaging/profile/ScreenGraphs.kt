package com.yandex.messaging.profile

import androidx.fragment.app.Fragment
import com.yandex.alicekit.core.permissions.PermissionManager
import com.yandex.messaging.ui.chatcreate.ChatCreateComponent
import com.yandex.messaging.ui.chatcreate.chooser.ChatCreateChooserComponent
import com.yandex.messaging.ui.chatinfo.ChatInfoComponent
import com.yandex.messaging.ui.chatinfo.ChatInfoComponent2
import com.yandex.messaging.ui.chatinfo.participants.group.GroupParticipantsComponent
import com.yandex.messaging.ui.chatlist.ChatListComponent
import com.yandex.messaging.ui.selectusers.RequestUserForActionComponent
import com.yandex.messaging.ui.statuses.EditStatusArguments
import com.yandex.messaging.ui.statuses.EditStatusComponent
import com.yandex.messaging.ui.statuses.EditStatusFragment
import com.yandex.messaging.ui.threadlist.ThreadListComponent
import com.yandex.messaging.ui.timeline.ChatTimelineParams
import com.yandex.messaging.ui.timeline.TimelineComponent
import unnamed.BusinessItemCallbacks
import unnamed.ChatCreateChooserConfiguration
import unnamed.ChatCreateConfiguration
import unnamed.ChatInfoPresenter
import unnamed.ChatListFragmentArgs
import unnamed.ChatSource
import unnamed.ContactInfoArguments
import unnamed.DeferredResultActivityHost
import unnamed.GroupArguments
import unnamed.MembersUpdateListener
import unnamed.RequestUserForActionArguments
import unnamed.ThreadListArguments
import unnamed.ToolbarArguments

/**
 * The builders of the activity's screens whose brick takes parts that have no implementation in
 * the tree yet (see the README, messaging, "Eleventh session (messaging2: the activity graph)").
 * Each takes its screen's inputs as its fragment hands them over; building one fails and names
 * the screen, so no screen shows a made-up brick.
 */
internal object ScreenGraphs {

    private fun unwired(screen: String): Nothing =
        throw IllegalStateException("The $screen screen's graph is not wired: its brick's parts have no implementation")

    class ChatList(private val graph: MessengerActivityComponent) : ChatListComponent.Builder {
        private var activityHost: DeferredResultActivityHost? = null
        private var arguments: ChatListFragmentArgs? = null
        override fun activityHost(activityHost: DeferredResultActivityHost) = apply { this.activityHost = activityHost }
        override fun arguments(arguments: ChatListFragmentArgs) = apply { this.arguments = arguments }
        override fun build(): ChatListComponent = unwired("chat list")
    }

    class ChatCreateChooser(private val graph: MessengerActivityComponent) : ChatCreateChooserComponent.Builder {
        private var delegate: MembersUpdateListener? = null
        private var permissionManager: PermissionManager? = null
        private var arguments: ToolbarArguments? = null
        private var configuration: ChatCreateChooserConfiguration? = null
        private var source: ChatSource? = null
        override fun withDelegate(chatCreateChooserDelegate: MembersUpdateListener) = apply { delegate = chatCreateChooserDelegate }
        override fun withPermissionManager(permissionManager: PermissionManager) = apply { this.permissionManager = permissionManager }
        override fun withArguments(chatCreateChooserArguments: ToolbarArguments) = apply { arguments = chatCreateChooserArguments }
        override fun withConfiguration(chatCreateChooserConfiguration: ChatCreateChooserConfiguration) =
            apply { configuration = chatCreateChooserConfiguration }
        override fun withSource(source: ChatSource) = apply { this.source = source }
        override fun build(): ChatCreateChooserComponent = unwired("chat creation chooser")
    }

    class ChatCreate(private val graph: MessengerActivityComponent) : ChatCreateComponent.Builder {
        private var permissionManager: PermissionManager? = null
        private var configuration: ChatCreateConfiguration? = null
        private var delegate: BusinessItemCallbacks? = null
        override fun withPermissionManager(permissionManager: PermissionManager) = apply { this.permissionManager = permissionManager }
        override fun withConfiguration(configuration: ChatCreateConfiguration) = apply { this.configuration = configuration }
        override fun withUserListDelegate(delegate: BusinessItemCallbacks) = apply { this.delegate = delegate }
        override fun build(): ChatCreateComponent = unwired("chat creation")
    }

    class ContactInfo(private val graph: MessengerActivityComponent) : ChatInfoComponent.Builder {
        private var fragment: Fragment? = null
        private var arguments: ContactInfoArguments? = null
        override fun fragment(fragment: Fragment) = apply { this.fragment = fragment }
        override fun arguments(arguments: ContactInfoArguments) = apply { this.arguments = arguments }
        override fun build(): ChatInfoComponent = unwired("contact info")
    }

    class ChatInfo(private val graph: MessengerActivityComponent) : ChatInfoComponent2.Builder {
        private var fragment: Fragment? = null
        private var arguments: ChatInfoPresenter? = null
        override fun withFragment(fragment: Fragment) = apply { this.fragment = fragment }
        override fun withArguments(arguments: ChatInfoPresenter) = apply { this.arguments = arguments }
        override fun build(): ChatInfoComponent2 = unwired("chat info")
    }

    class Timeline(private val graph: MessengerActivityComponent) : TimelineComponent.TimelineComponentBuilder {
        private var host: DeferredResultActivityHost? = null
        private var fragment: Fragment? = null
        private var arguments: ChatTimelineParams? = null
        private var permissionManager: PermissionManager? = null
        override fun brick(brick: DeferredResultActivityHost) = apply { host = brick }
        override fun fragment(fragment: Fragment) = apply { this.fragment = fragment }
        override fun setArguments(arguments: ChatTimelineParams?) = apply { this.arguments = arguments }
        override fun permissionManager(permissionManager: PermissionManager) = apply { this.permissionManager = permissionManager }
        override fun build(): TimelineComponent = unwired("timeline")
    }

    class RequestUserForAction(private val graph: MessengerActivityComponent) : RequestUserForActionComponent.Builder {
        private var fragment: Fragment? = null
        private var arguments: RequestUserForActionArguments? = null
        private var permissionManager: PermissionManager? = null
        override fun withFragment(fragment: Fragment) = apply { this.fragment = fragment }
        override fun withArguments(arguments: RequestUserForActionArguments) = apply { this.arguments = arguments }
        override fun withPermissionManager(permissionManager: PermissionManager) = apply { this.permissionManager = permissionManager }
        override fun build(): RequestUserForActionComponent = unwired("user selection")
    }

    class EditStatus(private val graph: MessengerActivityComponent) : EditStatusComponent.EditStatusComponentBuilder {
        private var arguments: EditStatusArguments? = null
        private var fragment: EditStatusFragment? = null
        override fun withArguments(arguments: EditStatusArguments) = apply { this.arguments = arguments }
        override fun withFragment(fragment: EditStatusFragment) = apply { this.fragment = fragment }
        override fun build(): EditStatusComponent = unwired("status editor")
    }

    class ThreadList(private val graph: MessengerActivityComponent) : ThreadListComponent.ThreadListComponentBuilder {
        private var arguments: ThreadListArguments? = null
        private var fragment: Fragment? = null
        override fun setArguments(arguments: ThreadListArguments) = apply { this.arguments = arguments }
        override fun setFragment(fragment: Fragment) = apply { this.fragment = fragment }
        override fun build(): ThreadListComponent = unwired("thread list")
    }

    class GroupParticipants(private val graph: MessengerActivityComponent) : GroupParticipantsComponent.Builder {
        private var fragment: Fragment? = null
        private var arguments: GroupArguments? = null
        private var permissionManager: PermissionManager? = null
        override fun fragment(fragment: Fragment) = apply { this.fragment = fragment }
        override fun arguments(arguments: GroupArguments) = apply { this.arguments = arguments }
        override fun permissionManager(permissionManager: PermissionManager) = apply { this.permissionManager = permissionManager }
        override fun build(): GroupParticipantsComponent = unwired("group participants")
    }
}
