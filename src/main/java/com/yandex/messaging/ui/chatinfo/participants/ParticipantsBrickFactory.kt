/*
 * Assembles ParticipantsAdapter sections for the chat participants screen. Each create method
 * builds a Menu-mode UserListConfiguration that prefers OrganizationInfo subtitles and picks user
 * and group menu behaviours, a title string, a participants source and an add button behaviour,
 * then passes them all to the adapter. Admin sections use the admin user menu, an empty group menu
 * and AddAdminButtonBehaviour. Member sections use member and subscriber menus with
 * AddMemberButtonBehaviour. Search sections take a search manager directly as the source, and two
 * member sections are gated by an experiment flag and may return null.
 */
package com.yandex.messaging.ui.chatinfo.participants

import com.yandex.alicekit.core.permissions.PermissionManager
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.domain.chat.ChatRole
import com.yandex.messaging.internal.GetChatInfoUseCase
import com.yandex.messaging.ui.chatinfo.participants.button.AddAdminButtonBehaviour
import com.yandex.messaging.ui.chatinfo.participants.button.AddMemberButtonBehaviour
import com.yandex.messaging.ui.userlist.SubtitleInfoMode
import com.yandex.messaging.ui.userlist.UserListConfiguration
import unnamed.ButtonBehaviours
import unnamed.ChatActions
import unnamed.ChatRequests
import unnamed.CoroutineScopes
import unnamed.ExperimentConfig
import unnamed.ExperimentFlags
import unnamed.MessengerNavigator
import unnamed.ParticipantsArguments
import unnamed.StepCounter
import unnamed.StringRes
import unnamed.TypefaceProvider
import unnamed.UserListComponent

/**
 * Builds participant bricks that share one StepCounter. Each brick takes one id here for its list
 * offset and two more in ParticipantsAdapter for the title and footer. With the counter at n, this
 * brick therefore consumes three steps. Building bricks in a different order changes which ids
 * each one gets.
 */
internal object ParticipantsBrickFactory {

    /**
     * Admin section: the source comes from the list manager for the Admin role only, the title is
     * adminsTitle, and silent loading stays off so the title shows from the start.
     */
    fun createAdminParticipants(
        chatActions: ChatActions,
        chatRequest: ExistingChatRequest,
        viewTypeGenerator: StepCounter,
        router: MessengerNavigator,
        getChatInfoUseCase: GetChatInfoUseCase,
        coroutineScopes: CoroutineScopes,
        listManager: ChatParticipantsListManager.Builder,
        typefaceProvider: TypefaceProvider,
        userListViewComponentBuilder: UserListComponent.Builder,
        permissionManager: PermissionManager,
        participantsListDelegate: ParticipantsListDelegate
    ): ParticipantsAdapter {
        val mode = UserListConfiguration.Mode.Menu
        // This id is taken before the adapter constructor takes its two, so the list offset comes
        // ahead of the title and footer ids.
        val listId = viewTypeGenerator.advance()
        // The positional true is userWorkflowEnabled. The preferred OrganizationInfo subtitle
        // takes effect only for corporate users, as ParticipantsAdapter.updateSubtitleMode
        // decides.
        val configuration = UserListConfiguration(
            mode,
            /* userWorkflowEnabled= */true,
            userMenuBuilder = ButtonBehaviours.createAdminBehaviour(chatActions),
            groupMenuBuilder = ButtonBehaviours.createEmptyBehaviour(),
            itemViewTypeOffset = listId,
            preferredSubtitleInfoMode = SubtitleInfoMode.OrganizationInfo)
        val titleResId = StringRes.adminsTitle
        val roles = arrayOf(ChatRole.Admin)
        // This single-argument build is keyed by the role array only, while the member sections
        // also pass two flags.
        val participantsSource = listManager.build(roles)
        val buttonBehaviour = AddAdminButtonBehaviour(router, chatRequest, getChatInfoUseCase)
        return ParticipantsAdapter(
            userListViewComponentBuilder,
            titleResId,
            viewTypeGenerator,
            participantsSource,
            coroutineScopes,
            buttonBehaviour,
            typefaceProvider,
            participantsListDelegate,
            configuration,
            permissionManager
        )
    }

    /**
     * Admin search section: same configuration, title and button as the admin section, but the
     * given ChatAdminsSearchManager is the participants source.
     */
    fun createAdminSearchParticipants(
        participantsArguments: ParticipantsArguments,
        chatActions: ChatActions,
        chatRequest: ExistingChatRequest,
        viewTypeGenerator: StepCounter,
        router: MessengerNavigator,
        getChatInfoUseCase: GetChatInfoUseCase,
        coroutineScopes: CoroutineScopes,
        searchManager: ChatAdminsSearchManager,
        typefaceProvider: TypefaceProvider,
        userListViewComponentBuilder: UserListComponent.Builder,
        permissionManager: PermissionManager,
        participantsListDelegate: ParticipantsListDelegate
    ): ParticipantsAdapter {
        val mode = UserListConfiguration.Mode.Menu
        val listId = viewTypeGenerator.advance()
        val configuration = UserListConfiguration(
            mode,
            /* userWorkflowEnabled= */true,
            userMenuBuilder = ButtonBehaviours.createAdminBehaviour(chatActions),
            groupMenuBuilder = ButtonBehaviours.createEmptyBehaviour(),
            itemViewTypeOffset = listId,
            preferredSubtitleInfoMode = SubtitleInfoMode.OrganizationInfo)
        val titleResId = StringRes.adminsTitle
        val buttonBehaviour = AddAdminButtonBehaviour(router, chatRequest, getChatInfoUseCase)
        return ParticipantsAdapter(
            userListViewComponentBuilder,
            titleResId,
            viewTypeGenerator,
            searchManager,
            coroutineScopes,
            buttonBehaviour,
            typefaceProvider,
            participantsListDelegate,
            configuration,
            permissionManager
        )
    }

    /**
     * Subscriber or member section. It is not flag-gated, so it always yields an adapter and
     * consumes three counter steps.
     */
    fun createSubscriberParticipants(
        participantsArguments: ParticipantsArguments,
        chatActions: ChatActions,
        chatRequest: ExistingChatRequest,
        viewTypeGenerator: StepCounter,
        router: MessengerNavigator,
        getChatInfoUseCase: GetChatInfoUseCase,
        coroutineScopes: CoroutineScopes,
        listManagerFactory: ChatParticipantsListManager.Builder,
        typefaceProvider: TypefaceProvider,
        userListViewComponentBuilder: UserListComponent.Builder,
        permissionManager: PermissionManager,
        experimentConfig: ExperimentConfig,
        participantsListDelegate: ParticipantsListDelegate
    ): ParticipantsAdapter {
        val mode = UserListConfiguration.Mode.Menu
        val listId = viewTypeGenerator.advance()
        val configuration = UserListConfiguration(
            mode,
            /* userWorkflowEnabled= */true,
            userMenuBuilder = ButtonBehaviours.createMemberBehaviour(chatActions),
            groupMenuBuilder = ButtonBehaviours.createSubscriberBehaviour(chatActions),
            itemViewTypeOffset = listId,
            preferredSubtitleInfoMode = SubtitleInfoMode.OrganizationInfo)
        val buttonBehaviour = AddMemberButtonBehaviour(router, chatRequest, getChatInfoUseCase)
        // Here the experiment flag only goes into the source build, whereas in
        // createMemberParticipants it decides whether the section exists at all.
        val experimentsEnabled = ExperimentFlags.isEnabled(experimentConfig)
        // The role follows isSubscriber: true builds a Subscriber source, false a Member one. The
        // last two arguments are the flag and false, against false and true in
        // createMemberParticipants.
        val participantsSource = listManagerFactory.build(
            arrayOf(
                if (participantsArguments.isSubscriber) ChatRole.Subscriber else ChatRole.Member
            ),
            experimentsEnabled,
            false
        )
        // The title follows the same test: subscribersTitle for subscribers, groupMembersTitle
        // otherwise.
        val titleResId = if (
            participantsArguments.isSubscriber
        ) StringRes.subscribersTitle else StringRes.groupMembersTitle
        return ParticipantsAdapter(
            userListViewComponentBuilder,
            titleResId,
            viewTypeGenerator,
            participantsSource,
            coroutineScopes,
            buttonBehaviour,
            typefaceProvider,
            participantsListDelegate,
            configuration,
            permissionManager
        )
    }

    /**
     * Member search section: menus and button as for members, the given ChatMembersSearchManager
     * as source, and the title chosen by isSubscriber as in createSubscriberParticipants.
     */
    fun createMemberSearchParticipants(
        participantsArguments: ParticipantsArguments,
        chatActions: ChatActions,
        chatRequest: ExistingChatRequest,
        viewTypeGenerator: StepCounter,
        router: MessengerNavigator,
        getChatInfoUseCase: GetChatInfoUseCase,
        coroutineScopes: CoroutineScopes,
        searchManager: ChatMembersSearchManager,
        typefaceProvider: TypefaceProvider,
        userListViewComponentBuilder: UserListComponent.Builder,
        permissionManager: PermissionManager,
        participantsListDelegate: ParticipantsListDelegate
    ): ParticipantsAdapter {
        val mode = UserListConfiguration.Mode.Menu
        val listId = viewTypeGenerator.advance()
        val configuration = UserListConfiguration(
            mode,
            /* userWorkflowEnabled= */true,
            userMenuBuilder = ButtonBehaviours.createMemberBehaviour(chatActions),
            groupMenuBuilder = ButtonBehaviours.createSubscriberBehaviour(chatActions),
            itemViewTypeOffset = listId,
            preferredSubtitleInfoMode = SubtitleInfoMode.OrganizationInfo)
        val buttonBehaviour = AddMemberButtonBehaviour(router, chatRequest, getChatInfoUseCase)
        val titleResId = if (participantsArguments.isSubscriber) StringRes.subscribersTitle else StringRes.groupMembersTitle
        return ParticipantsAdapter(
            userListViewComponentBuilder,
            titleResId,
            viewTypeGenerator,
            searchManager,
            coroutineScopes,
            buttonBehaviour,
            typefaceProvider,
            participantsListDelegate,
            configuration,
            permissionManager
        )
    }

    /**
     * Group search section, built only when the experiment flag is on.
     */
    fun createGroupSearchParticipants(
        participantsArguments: ParticipantsArguments,
        chatActions: ChatActions,
        viewTypeGenerator: StepCounter,
        chatRequest: ExistingChatRequest,
        router: MessengerNavigator,
        getChatInfoUseCase: GetChatInfoUseCase,
        coroutineScopes: CoroutineScopes,
        searchManager: ChatGroupsSearchManager,
        typefaceProvider: TypefaceProvider,
        userListViewComponentBuilder: UserListComponent.Builder,
        permissionManager: PermissionManager,
        participantsListDelegate: ParticipantsListDelegate,
        experimentConfig: ExperimentConfig
    ): ParticipantsAdapter? {
        val experimentsEnabled = ExperimentFlags.isEnabled(experimentConfig)

        // Returns before advancing the counter, so a disabled section takes no ids and the next
        // brick built gets the ids this one would have had.
        if (!experimentsEnabled) {
            return null
        }

        val mode = UserListConfiguration.Mode.Menu
        val listId = viewTypeGenerator.advance()
        val configuration = UserListConfiguration(
            mode,
            /* userWorkflowEnabled= */true,
            userMenuBuilder = ButtonBehaviours.createMemberBehaviour(chatActions),
            groupMenuBuilder = ButtonBehaviours.createSubscriberBehaviour(chatActions),
            itemViewTypeOffset = listId,
            preferredSubtitleInfoMode = SubtitleInfoMode.OrganizationInfo)
        val buttonBehaviour = AddMemberButtonBehaviour(router, chatRequest, getChatInfoUseCase)
        // Uses membersTitle whatever isSubscriber says, unlike the member search section.
        val titleResId = StringRes.membersTitle
        // The trailing true turns on silent loading: the footer uses SilentLoadingStrategy and the
        // title stays hidden until a non-empty result arrives.
        return ParticipantsAdapter(
            userListViewComponentBuilder,
            titleResId,
            viewTypeGenerator,
            searchManager,
            coroutineScopes,
            buttonBehaviour,
            typefaceProvider,
            participantsListDelegate,
            configuration,
            permissionManager,
            true
        )
    }

    /**
     * Member list section, gated by the same flag and built in silent mode like group search.
     */
    fun createMemberParticipants(
        participantsArguments: ParticipantsArguments,
        chatActions: ChatActions,
        viewTypeGenerator: StepCounter,
        chatRequest: ExistingChatRequest,
        router: MessengerNavigator,
        getChatInfoUseCase: GetChatInfoUseCase,
        coroutineScopes: CoroutineScopes,
        listManager: ChatParticipantsListManager.Builder,
        typefaceProvider: TypefaceProvider,
        userListViewComponentBuilder: UserListComponent.Builder,
        permissionManager: PermissionManager,
        participantsListDelegate: ParticipantsListDelegate,
        experimentConfig: ExperimentConfig
    ): ParticipantsAdapter? {

        val experimentsEnabled = ExperimentFlags.isEnabled(experimentConfig)

        // Same early return as group search: no counter step is taken when the flag is off.
        if (!experimentsEnabled) {
            return null
        }

        val mode = UserListConfiguration.Mode.Menu
        val listId = viewTypeGenerator.advance()
        val configuration = UserListConfiguration(
            mode,
            /* userWorkflowEnabled= */true,
            userMenuBuilder = ButtonBehaviours.createMemberBehaviour(chatActions),
            groupMenuBuilder = ButtonBehaviours.createSubscriberBehaviour(chatActions),
            itemViewTypeOffset = listId,
            preferredSubtitleInfoMode = SubtitleInfoMode.OrganizationInfo)
        val buttonBehaviour = AddMemberButtonBehaviour(router, chatRequest, getChatInfoUseCase)
        val titleResId = StringRes.membersTitle

        // member or subscriber role

        val participantsArguments1 = arrayOf(
            if (participantsArguments.isSubscriber)
                ChatRole.Subscriber
            else
                ChatRole.Member
        )

        // The source gets false and true as its two trailing arguments, while
        // createSubscriberParticipants passes the flag and false.
        val participantsSource = listManager.build(participantsArguments1, false, true)
        // The title is membersTitle for both roles, and the trailing true selects silent loading.
        return ParticipantsAdapter(
            userListViewComponentBuilder,
            titleResId,
            viewTypeGenerator,
            participantsSource,
            coroutineScopes,
            buttonBehaviour,
            typefaceProvider,
            participantsListDelegate,
            configuration,
            permissionManager,
            true
        )
    }

    /**
     * Search input brick config with all defaults.
     */
    fun createSearchInputConfig(): ChatParticipantsSearchInputBrick.Config {
        return ChatParticipantsSearchInputBrick.Config()
    }

    /**
     * Wraps the chat id from the arguments in an existing-chat request.
     */
    fun chatRequestFromArgs(args: ParticipantsArguments): ExistingChatRequest {
        return ChatRequests.createExistingChat(args.chatId)
    }

    /**
     * Returns the same object typed as its ChatRequest supertype, with no conversion.
     */
    fun asChatRequest(binds: ExistingChatRequest): ChatRequest {
        return binds
    }
}
