/*
 * Makes menu factories that build a chat dialog menu controller on demand. createMenuFactory takes
 * the actions, navigator, use cases, trackers and config once and captures them in a lambda. That
 * lambda is returned as a MenuPresenterFactory and does nothing until it is given a ViewGroup.
 * Each time it runs, it forwards every captured object plus that group to createController, which
 * builds a fresh MenuView and controller. Repeated calls therefore produce separate controllers
 * that share the same captured dependencies.
 */
package unnamed

import android.app.Activity
import android.view.ViewGroup
import com.yandex.messaging.domain.chat.IsOrganizationUpdateAvailableUseCase
import com.yandex.messaging.domain.chat.UpdateOrganizationUseCase
import com.yandex.messaging.domain.folders.GetCurrentFolderUseCase
import com.yandex.messaging.domain.personal.GetPersonalOrganizationsUseCase
import com.yandex.messaging.domain.statuses.GetDisplayUserStatusUseCase
import com.yandex.messaging.internal.GetChatInfoUseCase
import com.yandex.messaging.internal.GetChatNameUseCase
import com.yandex.messaging.internal.avatar.AvatarRenderer
import com.yandex.messaging.internal.menu.ChatHolderDialogMenuViewController
import com.yandex.messaging.internal.menu.ChatMenuTracker
import com.yandex.messaging.internal.view.chat.GetPinnedChatsUseCase
import com.yandex.messaging.telemost.TelemostController
import com.yandex.messaging.telemost.domain.OngoingMeetingInteractor
import com.yandex.messaging.ui.settings.PersonalOrganizationsAdapter

/**
 * Has no fields of its own; all state lives in the arguments captured by each returned factory.
 */
object ChatMenuFactory {
    /**
     * Builds one controller. typefaceProvider and coroutineDispatchers go only to the MenuView,
     * not to the controller directly. The controller's arguments are positional, so their order
     * here must follow its constructor. createMenuFactory declares several parameters in a
     * different order, such as router before coroutineDispatchers, and reorders them when it calls
     * this.
     */
    private fun createController(
        activity: Activity,
        actions: ChatActions,
        typefaceProvider: TypefaceProvider,
        coroutineDispatchers: CoroutineDispatchers,
        router: MessengerNavigator,
        callHelper: CallHelper,
        personalOrganizationsAdapter: PersonalOrganizationsAdapter,
        getChatInfoUseCase: GetChatInfoUseCase,
        getChatNameUseCase: GetChatNameUseCase,
        getPinnedChatsUseCase: GetPinnedChatsUseCase,
        isOrganizationUpdateAvailableUseCase: IsOrganizationUpdateAvailableUseCase,
        updateOrganizationUseCase: UpdateOrganizationUseCase,
        getPersonalOrganizationsUseCase: GetPersonalOrganizationsUseCase,
        avatarCreator: AvatarRenderer,
        ongoingMeetingInteractor: OngoingMeetingInteractor,
        meetingsInteractor: TelemostController.TelemostAvailability,
        chatItemReporter: ChatMenuTracker,
        getCurrentFolderUseCase: GetCurrentFolderUseCase,
        getDisplayUserStatusUseCase: GetDisplayUserStatusUseCase,
        chatCallStarter: CallStarter,
        experimentConfig: ExperimentConfig,
        group: ViewGroup
    ): ChatHolderDialogMenuViewController {
        // The MenuView is created over the supplied group, so each controller draws into the
        // container it was built for. ChatMenuConfig(false) is fixed for every menu this factory
        // makes.
        return ChatHolderDialogMenuViewController(
            activity, actions,
            MenuView(group, typefaceProvider, coroutineDispatchers),
            router,
            ChatMenuConfig(false),
            callHelper, personalOrganizationsAdapter,
            getChatInfoUseCase, getChatNameUseCase, getPinnedChatsUseCase,
            isOrganizationUpdateAvailableUseCase, updateOrganizationUseCase,
            getPersonalOrganizationsUseCase, avatarCreator,
            ongoingMeetingInteractor, meetingsInteractor, chatItemReporter,
            getCurrentFolderUseCase,
            getDisplayUserStatusUseCase, chatCallStarter, experimentConfig
        )
    }

    /**
     * Returns a factory built from a lambda, and nothing is built until that factory receives a
     * ViewGroup. The lambda keeps references to every argument for as long as the factory lives,
     * including the Activity.
     */
    fun createMenuFactory(
        activity: Activity,
        actions: ChatActions,
        typefaceProvider: TypefaceProvider,
        router: MessengerNavigator,
        coroutineDispatchers: CoroutineDispatchers,
        callHelper: CallHelper,
        getChatInfoUseCase: GetChatInfoUseCase,
        getChatNameUseCase: GetChatNameUseCase,
        getPinnedChatsUseCase: GetPinnedChatsUseCase,
        isOrganizationUpdateAvailableUseCase: IsOrganizationUpdateAvailableUseCase,
        updateOrganizationUseCase: UpdateOrganizationUseCase,
        personalOrganizationsAdapter: PersonalOrganizationsAdapter,
        getPersonalOrganizationsUseCase: GetPersonalOrganizationsUseCase,
        avatarCreator: AvatarRenderer,
        meetingsInteractor: TelemostController.TelemostAvailability,
        chatItemReporter: ChatMenuTracker,
        ongoingMeetingInteractor: OngoingMeetingInteractor,
        getDisplayUserStatusUseCase: GetDisplayUserStatusUseCase,
        getCurrentFolderUseCase: GetCurrentFolderUseCase,
        chatCallStarter: CallStarter,
        experimentConfig: ExperimentConfig
    ) = MenuPresenterFactory { group: ViewGroup ->
        createController(
            activity, actions,
            typefaceProvider, coroutineDispatchers,
            router, callHelper, personalOrganizationsAdapter,
            getChatInfoUseCase, getChatNameUseCase, getPinnedChatsUseCase,
            isOrganizationUpdateAvailableUseCase, updateOrganizationUseCase,
            getPersonalOrganizationsUseCase, avatarCreator, ongoingMeetingInteractor,
            meetingsInteractor, chatItemReporter,
            getCurrentFolderUseCase,
            getDisplayUserStatusUseCase, chatCallStarter, experimentConfig, group
        )
    }
}
