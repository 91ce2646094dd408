/*
 * Holds the settings screen's UI state and turns user clicks into one-shot events. The starting
 * state is read once from preferences, feature toggles, experiments and configuration. The init
 * block then wires the authorization callbacks and, when their experiments are on, the profile and
 * current-organization flows; each of these patches mutableState through update. Clicks go through
 * sendEvent into a channel that the screen collects as events. Flow collection and event sends run
 * in viewModelScope.
 */
package com.yandex.messaging.ui.settings

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.base.rights.OrganizationRightsFlag
import com.yandex.messaging.domain.callWithUnit
import com.yandex.messaging.internal.GetPersonalInfoUseCase
import com.yandex.messaging.internal.auth.AuthorizationObservable
import com.yandex.messaging.internal.storage.UserProfile
import com.yandex.messaging.internal.suspend.attachToScope
import com.yandex.messaging.ui.timeline.ChatTimelineParams
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.AuthCallbacks
import unnamed.MessengerAnalytics
import unnamed.GetCurrentOrganizationUseCase
import unnamed.ChatRequests
import unnamed.DeviceUtils
import unnamed.ExperimentConfig
import unnamed.ExperimentFlags
import unnamed.FoldersFeature
import unnamed.InviteLinkAnalytics
import unnamed.InviteLinkInfoArguments
import unnamed.ChatSource
import unnamed.AppFeatures
import unnamed.CamAndMicExperimentFlag
import unnamed.MessagingConfiguration
import unnamed.SettingsScreenUiState
import unnamed.StringResources
import unnamed.UrlFeedbackProvider

internal class SettingsScreenViewModel(
    private val viewPreferences: SharedPreferences,
    private val environment: MessengerEnvironment,
    private val configuration: MessagingConfiguration,
    private val experimentConfig: ExperimentConfig,
    private val camAndMicDefaultStateFeatureToggle: CamAndMicExperimentFlag,
    private val foldersFeatureToggle: FoldersFeature,
    private val sdkFeatures: AppFeatures,
    private val urlFeedbackProvider: UrlFeedbackProvider,
    private val authorizationObservable: AuthorizationObservable,
    private val getPersonalInfoUseCase: GetPersonalInfoUseCase,
    private val getCurrentOrganizationUseCase: GetCurrentOrganizationUseCase,
    private val analytics: MessengerAnalytics,
    private val inviteLinkReporter: InviteLinkAnalytics,
) : ViewModel() {

    /**
     * Gates the logout button. It needs both passport support and organizations enabled in the
     * settings config. It is declared before initialState, which reads it.
     */
    private val canUseOrganizations = sdkFeatures.isPassportAvailable && configuration.settingsConfig().isOrganizationsEnabled()

    /**
     * Kotlin runs property initializers top to bottom, so createInitialState must come after
     * canUseOrganizations. If the order were swapped, it would read that field unset, as false.
     */
    private val initialState = createInitialState()
    private val mutableState = MutableStateFlow(initialState)
    val state: StateFlow<SettingsScreenUiState> = mutableState.asStateFlow()

    /**
     * A rendezvous channel: send suspends until the screen's collector takes the event.
     * receiveAsFlow gives each event to only one collector, so a received event is not replayed.
     */
    private val eventChannel = Channel<SettingsEvent>()
    val events: Flow<SettingsEvent> = eventChannel.receiveAsFlow()

    /**
     * Each step changes only its own fields through update, so the steps do not overwrite one
     * another. settings_open is reported once per view model instance.
     */
    init {
        subscribeToAuthorization()
        observeOrganizationRights()
        setupInviteLinkVisibility()
        analytics.reportEvent("settings_open")
    }

    private fun observeOrganizationRights() {
        // With the experiment on, canShowSavedMessages keeps its initial value until both flows
        // have emitted, because combine waits for one value from each. After that, each emission
        // from either flow recomputes it.
        if (ExperimentFlags.isOrganizationRightsEnabled(experimentConfig)) {
            combine(
                getPersonalInfoUseCase.callWithUnit(),
                getCurrentOrganizationUseCase.callWithUnit()
            ) { info, selectedOrgId ->
                updateOrganizationRights(info, selectedOrgId)
            }.launchIn(viewModelScope)
        } else {
            mutableState.update { old ->
                old.copy(canShowSavedMessages = true)
            }
        }
    }

    private fun setupInviteLinkVisibility() {
        if (ExperimentFlags.isInviteLinkEnabled(experimentConfig)) {
            // Recomputed on every profile emission. The button shows only when the personal
            // organization is inactive and the device is not a tablet: an inactive organization on
            // a phone gives true, and on a tablet gives false.
            getPersonalInfoUseCase.callWithUnit().onEach { info ->
                mutableState.update { old ->
                    old.copy(showInviteLinkButton = !info.isPersonalOrgActive && !DeviceUtils.isTablet(environment))
                }
            }.launchIn(viewModelScope)
        } else {
            mutableState.update { old -> old.copy(showInviteLinkButton = false) }
        }
    }

    private fun subscribeToAuthorization() {
        // Only onLoginRequired shows the login button, and only onAuthorized and onAuthorizedAgain
        // mark the user as authorized.
        authorizationObservable.observe(object : AuthCallbacks {
            override fun onLoginRequired() = onAuthorizationChanged(true, false)
            override fun onLogout() = onAuthorizationChanged(false, false)
            override fun onAuthorized() = onAuthorizationChanged(false, true)
            override fun onAuthorizedAgain() = onAuthorizationChanged(false, true)
            override fun onUnauthorized() = onAuthorizationChanged(false, false)
        }).attachToScope(viewModelScope)
    }

    private fun onAuthorizationChanged(showLoginButton: Boolean, isAuthorized: Boolean) {
        updateLoginVisibility(showLoginButton)
        mutableState.update { old -> old.copy(isAuthorizedUser = isAuthorized) }
    }

    /**
     * The login and logout buttons are never both shown. onAuthorized passes false, so logout
     * shows exactly when canUseOrganizations is true. onLoginRequired passes true, which hides
     * logout either way.
     */
    private fun updateLoginVisibility(showLoginButton: Boolean) {
        mutableState.update { old -> old.copy(
            showLoginButton = showLoginButton,
            showLogoutButton = !showLoginButton && canUseOrganizations
        ) }
    }

    /**
     * Each source is read once. Afterwards the shown code changes only the compact mode, login,
     * logout, authorization, saved messages and invite link fields. The compact flag defaults to
     * false if it was never saved. The support chat button depends on the same URL that
     * onTimelineClick needs on phones.
     */
    private fun createInitialState() = SettingsScreenUiState(
        compactModeIsChecked = viewPreferences.getBoolean(COMPACT_ENABLED_KEY, false),
        showFoldersSettings = foldersFeatureToggle.isEnabled(),
        showCompactModeButton = ExperimentFlags.isCompactModeEnabled(experimentConfig),
        showPrivatePolicyButton = environment.isFeatureEnabled(com.yandex.messaging.EnvironmentFeatureCheck()),
        showLogoutButton = canUseOrganizations,
        showAboutAppButton = configuration.settingsConfig().isAboutAppEnabled(),
        supportChatButtonTextRes = getSupportChatButtonTextRes(),
        showSupportChatButton = urlFeedbackProvider.supportChatUrl() != null,
        showDebugPanelButton = configuration.settingsConfig().isDebugPanelEnabled(),
        showGroupCallsButton = environment.isFeatureEnabled(com.yandex.messaging.EnvironmentFeatureCheck()) &&
            camAndMicDefaultStateFeatureToggle.isEnabled(),
    )

    /**
     * Tablets get their own label, which matches onTimelineClick opening a browser page there
     * instead of the in-app chat.
     */
    private fun getSupportChatButtonTextRes() = if (DeviceUtils.isTablet(environment)) {
        StringResources.supportChatButtonTextTablet
    } else {
        StringResources.supportChatButtonText
    }

    private fun updateOrganizationRights(
        info: UserProfile,
        orgId: Long
    ) {
        // The right is checked against the currently selected organization, so each new
        // organization id recomputes the entry's visibility.
        val canStartChatWithYourself = info.hasRight(OrganizationRightsFlag.CanHaveSavedMessages, orgId)
        mutableState.update { old -> old.copy(
            canShowSavedMessages = canStartChatWithYourself,
        ) }
    }

    /**
     * Flips the current value, publishes it, then saves it. edit without commit applies
     * asynchronously, and createInitialState reads the same key back the next time the view model
     * is created.
     */
    fun toggleCompactChatList() {
        val newValue = !mutableState.value.compactModeIsChecked
        mutableState.update { old -> old.copy(compactModeIsChecked = newValue) }
        viewPreferences.edit { putBoolean(COMPACT_ENABLED_KEY, newValue) }
    }

    fun onHelpClick() {
        sendEvent(SettingsEvent.OpenBrowserUrl(urlFeedbackProvider.helpUrl()))
    }

    fun onInviteLinkClick() {
        inviteLinkReporter.reportOpenInviteLink()
        sendEvent(
            SettingsEvent.OpenInviteLinkInfo(
                InviteLinkInfoArguments(ChatSource.SettingsInviteLink)
            )
        )
    }

    fun onLoginClick() = sendEvent(SettingsEvent.OpenAuthActivity)

    fun onLogoutClick() = sendEvent(SettingsEvent.ShowLogoutUi)

    /**
     * Tablets open timelineUrl in a browser. Phones open a private chat built from the support
     * chat URL; if that URL is null, nothing is sent.
     */
    fun onTimelineClick() {
        if (DeviceUtils.isTablet(environment)) {
            sendEvent(SettingsEvent.OpenBrowserUrl(urlFeedbackProvider.timelineUrl()))
        } else {
            urlFeedbackProvider.supportChatUrl()?.let { url ->
                val chatParams = ChatTimelineParams(
                    source = ChatSource.SettingsSupportChat,
                    chatRequest = ChatRequests.createPrivateChat(url)
                )
                sendEvent(SettingsEvent.OpenTimeline(chatParams))
            }
        }
    }

    fun onSupportClick() = sendEvent(SettingsEvent.OpenBrowserUrl(environment.supportUrl()))

    /**
     * Launching keeps click handlers non-suspending. With no collector, the coroutine waits at
     * send, and cancelling viewModelScope drops the pending event.
     */
    private fun sendEvent(event: SettingsEvent) {
        viewModelScope.launch { eventChannel.send(event) }
    }

}

/**
 * Preferences key shared by createInitialState and toggleCompactChatList; renaming it loses each
 * user's saved compact mode choice.
 */
private const val COMPACT_ENABLED_KEY = "compact_chat_list_mode_on"
