package com.yandex.messaging.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yandex.messaging.data.SdkPreferenceStore
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.GetCurrentOrganizationUseCase

/** The organizations the settings screen offers and the one chosen. */
data class PersonalOrganizationsUiState(
    val organizations: List<OrganizationUiModel> = emptyList(),
    val currentOrganizationId: Long? = null,
)

/** One-off events of the organizations' part of the settings screen. */
sealed interface OrganizationEvent {
    /** Another organization was chosen: its onboarding opens. */
    object OpenOnboarding : OrganizationEvent
}

/**
 * The settings screen's organizations: the list it is given (as the screen shows them) and the current
 * one (SdkPreferenceStore's); choosing another stores it and opens the onboarding.
 */
internal class PersonalOrganizationsViewModel(
    organizations: Flow<List<OrganizationUiModel>>,
    getCurrentOrganizationUseCase: GetCurrentOrganizationUseCase,
    private val sdkPreferenceStore: SdkPreferenceStore,
) : ViewModel() {

    private val _uiState = MutableStateFlow(PersonalOrganizationsUiState())
    val uiState: StateFlow<PersonalOrganizationsUiState> = _uiState.asStateFlow()

    private val eventChannel = Channel<OrganizationEvent>()
    val events: Flow<OrganizationEvent> = eventChannel.receiveAsFlow()

    init {
        organizations.onEach { list -> _uiState.update { it.copy(organizations = list) } }.launchIn(viewModelScope)
        getCurrentOrganizationUseCase.execute(Unit)
            .onEach { id -> _uiState.update { it.copy(currentOrganizationId = id) } }
            .launchIn(viewModelScope)
    }

    /** A null id (not an organization's) or the current one changes nothing. */
    fun onOrganizationSelected(organizationId: Long?) {
        if (organizationId == null || organizationId == _uiState.value.currentOrganizationId) return
        sdkPreferenceStore.setCurrentOrganizationId(organizationId)
        viewModelScope.launch { eventChannel.send(OrganizationEvent.OpenOnboarding) }
    }
}
