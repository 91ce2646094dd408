/*
 * Declares the activity-level dependency graph for the messenger activity. It exposes shared
 * services such as navigation, configuration, experiment settings, loggers and activity helpers,
 * along with builders for the per-screen components. Some builders are exposed as properties and
 * others as functions. An instance is obtained through the nested Builder, which takes the
 * activity and an optional logout listener before build is called.
 */
package com.yandex.messaging.activity

import com.yandex.messaging.ui.chatinfo.mediabrowser.MediaBrowserComponent
import android.app.Activity
import com.yandex.messaging.analytics.TimelineOpenLogger
import com.yandex.messaging.analytics.startup.MessengerReadyLogger
import com.yandex.messaging.ui.auth.fullscreen.FullscreenAuthComponent
import com.yandex.messaging.ui.blocked.BlockedComponent
import com.yandex.messaging.ui.chatcreate.ChatCreateComponent
import com.yandex.messaging.ui.chatcreate.chatcreateinfo.ChatCreateInfoComponent
import com.yandex.messaging.ui.chatcreate.chooser.ChatCreateChooserComponent
import com.yandex.messaging.ui.chatinfo.ContactInfoComponent
import com.yandex.messaging.ui.chatinfo.ChatInfoComponent
import com.yandex.messaging.ui.chatinfo.chatorganizations.ChatOrganizationsListComponent
import com.yandex.messaging.ui.chatinfo.editchat.EditChatComponent
import com.yandex.messaging.ui.chatinfo.participants.ParticipantsBrickComponent
import com.yandex.messaging.ui.chatinfo.participants.group.GroupParticipantsComponent
import com.yandex.messaging.ui.chatlist.ChatListComponent
import com.yandex.messaging.ui.debug.DebugComponent
import com.yandex.messaging.ui.folders.CreateEditFolderDialog
import com.yandex.messaging.ui.globalsearch.GlobalSearchComponent
import com.yandex.messaging.ui.main.MainFragmentBrickFactory
import com.yandex.messaging.ui.onboarding.OnboardingComponent
import com.yandex.messaging.ui.pin.PinComponent
import com.yandex.messaging.ui.selectusers.RequestUserForActionComponent
import com.yandex.messaging.ui.settings.LogoutUiDelegate
import com.yandex.messaging.ui.sharing.SharingComponent
import com.yandex.messaging.ui.starred.StarredComponent
import com.yandex.messaging.ui.statuses.EditStatusComponent
import com.yandex.messaging.ui.threadlist.ThreadListComponent
import com.yandex.messaging.ui.timeline.TimelineComponent
import unnamed.ActivityProfileBinding
import unnamed.AuthListener
import unnamed.ExperimentConfig
import unnamed.InviteSharer
import unnamed.MessengerActivityHelper
import unnamed.MessengerActivityResults
import unnamed.MessagingConfiguration
import unnamed.MessengerNavigator
import unnamed.NestedComponent
import unnamed.ScreenNavigator
import unnamed.SignInLauncher

/**
 * Implementations must supply every member, because none has a default body; adding a member here
 * means each implementation has to provide it.
 */
interface MessengerComponent {
    val navigator: ScreenNavigator
    val config: MessagingConfiguration
    val activityComponentBootstrap: ActivityComponentBootstrap
    val experimentConfig: ExperimentConfig
    val logoutUiDelegate: LogoutUiDelegate
    val messengerReadyLogger: MessengerReadyLogger

    /**
     * The screen builders start here. Each Builder type is declared alongside its own component,
     * so what it takes and what its build returns are defined there.
     */
    fun chooserComponentBuilder(): ChatCreateChooserComponent.Builder
    fun chatCreateComponentBuilder(): ChatCreateComponent.Builder
    val chatCreateInfoComponentBuilder: ChatCreateInfoComponent.Builder
    fun contactInfoComponentBuilder(): ContactInfoComponent.Builder
    /**
     * The chat info builder, separate from contactInfoComponentBuilder; both are exposed.
     */
    fun chatInfoComponentBuilder(): ChatInfoComponent.Builder
    val participantsComponentBuilder: ParticipantsBrickComponent.Builder
    val timelineComponentBuilder: TimelineComponent.TimelineComponentBuilder
    fun sharingComponentBuilder(): SharingComponent.Builder
    val selectUsersComponentBuilder: RequestUserForActionComponent.Builder
    val statusesComponentBuilder: EditStatusComponent.EditStatusComponentBuilder
    val chatOrganizationsComponentBuilder: ChatOrganizationsListComponent.Builder
    fun globalSearchComponentBuilder(): GlobalSearchComponent.Builder
    fun threadListComponentBuilder(): ThreadListComponent.ThreadListComponentBuilder
    fun mediaBrowserComponentBuilder(): MediaBrowserComponent.Builder

    val inviteSharer: InviteSharer
    val activityHelper: MessengerActivityHelper
    val activityProfileBinding: ActivityProfileBinding
    val messengerActivityResults: MessengerActivityResults
    val messengerNavigator: MessengerNavigator
    val nestedComponentBuilder: NestedComponent.Builder

    val timelineOpenLogger: TimelineOpenLogger

    /**
     * Typed as the plain Activity, while Builder.withActivity requires the more specific
     * MessengerActivity.
     */
    val activity: Activity

    val pinComponentBuilder: PinComponent.Builder
    val createEditFolderDialog: CreateEditFolderDialog
    val starredComponentBuilder: StarredComponent.Builder
    fun chatListComponentBuilder(): ChatListComponent.Builder
    val debugComponentBuilder: DebugComponent.Builder
    fun editChatComponentBuilder(): EditChatComponent.Builder
    fun onboardingComponentBuilder(): OnboardingComponent.Builder
    fun groupParticipantsComponentBuilder(): GroupParticipantsComponent.Builder
    fun mainComponentBuilder(): MainFragmentBrickFactory.Builder
    val blockedComponentBuilder: BlockedComponent.Builder
    val fullscreenAuthComponentBuilder: FullscreenAuthComponent.Builder
    fun verticalMessageStyle(): SignInLauncher

    /**
     * Each setter returns the Builder so that calls can be chained, ending with build.
     */
    interface Builder {
        fun withActivity(activity: MessengerActivity): Builder

        /**
         * The parameter is nullable, so null can be passed when there is no logout listener to
         * supply.
         */
        fun withLogoutLauncher(logoutLauncher: AuthListener?): Builder

        /**
         * Produces the component from the values given to the setters above.
         */
        fun build(): MessengerComponent
    }
}
