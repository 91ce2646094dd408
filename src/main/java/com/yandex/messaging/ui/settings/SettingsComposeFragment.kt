/*
 * Hosts the settings screen as a Compose fragment. Four view models are created through a factory,
 * and their state flows are collected into groups of buttons that DsProfile draws. Their one-shot
 * events become navigation, the logout UI, a sign-in prompt or recreation of the activity. Button
 * clicks come back as string ids and onSettingsButtonClick routes each one either to a view model
 * or straight to the navigator. Choosing a theme takes two steps: a click puts the theme state
 * into loading, and while it is loading a modal lets the user clear or pick a theme.
 */
package com.yandex.messaging.ui.settings

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yandex.messaging.action.MessagingAction
import com.yandex.messaging.activity.MessengerComponent
import com.yandex.messaging.core.ui.ObserveAsEvents
import com.yandex.messaging.navigation.ComposeMessengerFragment
import com.yandex.messaging.profile.ProfileComponent
import com.yandex.messaging.ui.onboarding.OnboardingShowingType
import com.yandex.messaging.ui.settings.theme.ThemeSettingsScreenViewModel
import com.yandex.messaging.ui.timeline.ChatTimelineParams
import com.yx360.profile.ui.DsProfile
import kotlinx.coroutines.launch
import unnamed.AboutAppArguments
import unnamed.AsyncComponent
import unnamed.ChatRequests
import unnamed.ChatSource
import unnamed.DebugPanelArguments
import unnamed.FoldersSettingsArguments
import unnamed.GroupCallsSettingsScreen
import unnamed.LocalActivityComponent
import unnamed.MessengerNavigator
import unnamed.OnboardingArguments
import unnamed.createOrganizationButtons
import unnamed.PrivacySettingsArguments
import unnamed.SettingsArguments
import unnamed.ThemeSelectionModal
import unnamed.createAccountInfo
import unnamed.createBottomButtons
import unnamed.createTopButtons
import unnamed.currentViewModelFactory

/**
 * The profile component is held as an async handle and is awaited only inside getViewModelFactory,
 * so building this fragment does not wait for it.
 */
class SettingsComposeFragment(
    activity: Activity,
    activityComponentAsync: AsyncComponent<MessengerComponent>,
    private val profileComponentAsync: AsyncComponent<ProfileComponent>
) : ComposeMessengerFragment<SettingsArguments>(activity, activityComponentAsync) {

    /**
     * Everything here reads the activity component from the composition local, so this must run
     * under a provider of LocalActivityComponent.
     */
    @Composable
    private fun SettingsScreenRoot(modifier: Modifier) {
        val component = LocalActivityComponent.current
        val navigator = component.messengerNavigator
        val logoutDelegate = component.logoutUiDelegate
        val verticalMessageStyle = component.verticalMessageStyle()
        // The scope is tied to this composition, so a logout coroutine launched from it is
        // cancelled if the screen leaves composition.
        val coroutineScope = rememberCoroutineScope()
        // The viewModel initializer runs only when no instance is stored yet, so recompositions
        // reuse the same view model and do not call factory.create again.
        val settingsViewModel: SettingsScreenViewModel = run {
            val factory = currentViewModelFactory()
            viewModel { factory.create(SettingsScreenViewModel::class.java) }
        }
        val notificationViewModel: NotificationSettingsViewModel = run {
            val factory = currentViewModelFactory()
            viewModel { factory.create(NotificationSettingsViewModel::class.java) }
        }
        val themeSettingsViewModel: ThemeSettingsScreenViewModel = run {
            val factory = currentViewModelFactory()
            viewModel { factory.create(ThemeSettingsScreenViewModel::class.java) }
        }
        val organizationsViewModel: PersonalOrganizationsViewModel = run {
            val factory = currentViewModelFactory()
            viewModel { factory.create(PersonalOrganizationsViewModel::class.java) }
        }
        // Collection pauses while the lifecycle is below STARTED, and reading value here makes
        // each state change recompose this function.
        val settingsUiState = settingsViewModel.state.collectAsStateWithLifecycle().value
        val notificationUiState = notificationViewModel.uiState.collectAsStateWithLifecycle().value
        val themeSettingsUiState = themeSettingsViewModel.state.collectAsStateWithLifecycle().value
        val personalOrganizationsUiState = organizationsViewModel.uiState
            .collectAsStateWithLifecycle().value
        val settingsUiEvents = settingsViewModel.events
        // Each event is handled once, unlike state, so a repeated navigation or logout is not
        // replayed on recomposition.
        ObserveAsEvents(settingsUiEvents) { event ->
            when (event) {
                SettingsEvent.ShowLogoutUi -> {
                    coroutineScope.launch {
                        logoutDelegate.showLogoutUI()
                    }
                }
                is SettingsEvent.OpenBrowserUrl -> {
                    navigator.openUrl(event.url)
                }
                is SettingsEvent.OpenTimeline -> {
                    navigator.openTimeline(event.args)
                }
                is SettingsEvent.OpenAuthActivity -> {
                    // The event's own fields are not read; the prompt is always shown with the
                    // same fixed code and source tag.
                    verticalMessageStyle.show(2571, "android_messenger_profile_page")
                }
                is SettingsEvent.OpenInviteLinkInfo -> {
                    navigator.openLocation(event.args)
                }
            }
        }
        val settingsEvents = themeSettingsViewModel.events
        ObserveAsEvents(settingsEvents) { event ->
            when(event) {
                // Recreating the hosting activity rebuilds this screen along with the rest of the
                // activity.
                ThemeSettingsEvent.RecreateActivity -> requireActivity().recreate()
            }
        }

        val eventsPersonal = organizationsViewModel.events
        ObserveAsEvents(eventsPersonal) { event ->
            when(event) {
                // Asks for onboarding in organization-switch mode, with Settings as the source and
                // Profile as the action.
                OrganizationEvent.OpenOnboarding -> navigator.openSticker(
                    OnboardingArguments(
                        ChatSource.Settings,
                        MessagingAction.Profile,
                        OnboardingShowingType.OrganizationSwitch
                    )
                )
            }
        }
        val organizationsButtons = createOrganizationButtons(
            personalOrganizationsUiState.organizations,
            personalOrganizationsUiState.currentOrganizationId,
            currentComposer,
            0,
        )
        // The top group is built from all three states, while the bottom group and the account
        // info use only the settings state.
        val topButtons = createTopButtons(notificationUiState, themeSettingsUiState, settingsUiState)
        val bottomButtons = createBottomButtons(settingsUiState)
        val accountInfo = createAccountInfo(settingsUiState)

        // The four button groups are passed in this order: organizations, account info, top
        // buttons, bottom buttons. Every button click arrives as an id and is handed to
        // onSettingsButtonClick together with the view models it may need.
        DsProfile(
            banners = emptyList(),
            tariffs = emptyList(),
            buttons = listOf(
                organizationsButtons,
                accountInfo,
                topButtons,
                bottomButtons,
            ),
            // Tariffs and banners are not shown on this screen.
            onTariffClick = { },
            onBannerClick = { },
            onButtonClick = { buttonId, _ ->
                onSettingsButtonClick(
                    buttonId = buttonId,

                    viewModel = settingsViewModel,
                    notificationViewModel = notificationViewModel,
                    themeSettingsViewModel = themeSettingsViewModel,
                    organizationsViewModel = organizationsViewModel,

                    navigator = navigator,
                )
            },
            modifier = modifier,
        )
        // The modal exists only while isLoading is true. The first callback clears the theme and
        // the second passes the chosen theme to selectTheme.
        if (themeSettingsUiState.isLoading) {
            ThemeSelectionModal(
                themeSettingsUiState,
                { themeSettingsViewModel.clearTheme() },
                { selectedTheme ->
                    themeSettingsViewModel.selectTheme(selectedTheme)
                },
            )
        }
    }

    /**
     * Takes the view models and the navigator as arguments instead of holding them, so it always
     * acts on the instances of the current composition.
     */
    private fun onSettingsButtonClick(
        buttonId: String,
        viewModel: SettingsScreenViewModel,
        notificationViewModel: NotificationSettingsViewModel,
        themeSettingsViewModel: ThemeSettingsScreenViewModel,
        organizationsViewModel: PersonalOrganizationsViewModel,
        navigator: MessengerNavigator,
    ) {
        // valueOfOrNull gives null for any id that is not a settings button. That id is then
        // parsed as a number: "42" selects organization 42L, while a non-numeric id such as "abc"
        // passes null to onOrganizationSelected.
        when(SettingsButtonId.valueOfOrNull(buttonId)) {
            // Ids that are not settings buttons are organization ids
            null -> organizationsViewModel.onOrganizationSelected(buttonId.toLongOrNull())
            // Only sets the loading state; the theme modal in SettingsScreenRoot then appears
            // because isLoading is true.
            SettingsButtonId.Theme -> themeSettingsViewModel.showLoading()
            SettingsButtonId.ChatListCompactMode -> viewModel.toggleCompactChatList()
            SettingsButtonId.SupportChat -> viewModel.onTimelineClick()
            SettingsButtonId.Help -> viewModel.onHelpClick()
            SettingsButtonId.Logout -> viewModel.onLogoutClick()
            SettingsButtonId.Notifications -> notificationViewModel.onNotificationsClick()
            SettingsButtonId.Sound -> notificationViewModel.onSoundClick()
            SettingsButtonId.Vibration -> notificationViewModel.onVibrationClick()
            // From here on, several destinations are opened directly through the navigator without
            // a view model, each tagged with ChatSource.Settings as its source.
            SettingsButtonId.DebugPanel -> {
                navigator.openProfileEdit(
                    DebugPanelArguments(ChatSource.Settings),
                )
            }
            // Saved messages open as an ordinary timeline whose chat request is built by
            // createSavedMessages.
            SettingsButtonId.SavedMessages -> {
                navigator.openTimeline(
                    ChatTimelineParams(
                        ChatSource.Settings,
                        ChatRequests.createSavedMessages()
                    ),
                )
            }
            SettingsButtonId.Folders -> navigator.openStory(
                FoldersSettingsArguments(ChatSource.Settings),
            )
            SettingsButtonId.AboutApp -> {
                navigator.openSettings(
                    AboutAppArguments(ChatSource.Settings),
                )
            }
            SettingsButtonId.PrivatePolicy -> navigator.openWebApp(
                PrivacySettingsArguments(ChatSource.Settings),
            )
            // Login, YandexId and InviteLink go through the settings view model, which answers
            // with events handled in SettingsScreenRoot.
            SettingsButtonId.Login -> viewModel.onLoginClick()
            SettingsButtonId.YandexId -> viewModel.onSupportClick()
            SettingsButtonId.InviteLink -> viewModel.onInviteLinkClick()
            SettingsButtonId.GroupCalls -> {
                navigator.openNotifications(
                    GroupCallsSettingsScreen(ChatSource.Settings),
                )
            }
        }
    }

    @Composable
    override fun ScreenRoot(modifier: Modifier) {
        SettingsScreenRoot(modifier.testTag(SETTINGS_SCREEN))
    }

    /**
     * Suspends until the profile component is available, then builds the settings builder with
     * this fragment's messengerArguments and returns the factory it exposes.
     */
    override suspend fun getViewModelFactory(): ViewModelProvider.Factory =
        profileComponentAsync.await()
            .getSettingsBuilder()
            .create(messengerArguments)
            .viewModelFactory

    companion object {
        /**
         * Test tag applied to the screen root in ScreenRoot.
         */
        const val SETTINGS_SCREEN = "messenger_settings_screen"
    }
}
