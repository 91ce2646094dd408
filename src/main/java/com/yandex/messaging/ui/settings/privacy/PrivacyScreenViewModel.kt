/*
 * Keeps the privacy settings screen state as a list of items, one per privacy type, each with its
 * option ids, current choice and an expanded flag. The state lives in one MutableStateFlow that is
 * exposed through uiState. Collecting uiState starts a load from the use case, and each loaded
 * bucket or failure rewrites every item. Picking a new option expands its item and passes the
 * change to the chat actions. A failed load also emits a one-off toast event.
 */
package com.yandex.messaging.ui.settings.privacy

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yandex.messaging.core.net.entities.PrivacyBucket
import com.yandex.messaging.domain.privacy.GetUserPrivacyDataUseCase
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.CallsAvailabilityController
import unnamed.ChatActions2
import unnamed.PrivacyItem
import unnamed.PrivacyUiState
import com.yandex.quark.utils.Result as Result2
import unnamed.StringResources
import unnamed.createPrivacyData
import unnamed.getPrivacyValue

class PrivacyScreenViewModel(
    private val actions: ChatActions2,
    private val getPrivacyUseCase: GetUserPrivacyDataUseCase,
    private val callsAvailabilityController: CallsAvailabilityController
) : ViewModel() {

    // Option ids offered by the privacy items
    private val writeOptions = listOf(0, 1, 2)
    /**
     * Calls and OnlineStatus use these two ids, while Write, Invites and Search use writeOptions.
     */
    private val basicOptions = listOf(0, 2)

    /**
     * This must stay below the option lists, because property initializers run in declaration
     * order and createInitialItems would otherwise read the lists before they are set.
     */
    private val mutableState = MutableStateFlow(PrivacyUiState(items = createInitialItems()))

    val uiState: StateFlow<PrivacyUiState> = mutableState
        .onStart {
            // onStart runs each time sharing starts, and WhileSubscribed restarts sharing once
            // collectors return after being gone for more than 5 seconds, so a load is requested
            // again then. Until the first value arrives, collectors see the default PrivacyUiState
            // rather than the initial items.
            loadPrivacySettings()
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5.toDuration(DurationUnit.SECONDS)),
            initialValue = PrivacyUiState()
        )

    /**
     * This is a rendezvous channel, so send suspends until a collector takes the event, and
     * receiveAsFlow hands each event to only one collector.
     */
    private val eventChannel = Channel<PrivacyItemEvent>()
    val events = eventChannel.receiveAsFlow()

    private fun createInitialItems(): List<PrivacyItem> {
        val items = mutableListOf(
            PrivacyItem(
                type = PrivacyType.Write,
                options = writeOptions
            ),
            PrivacyItem(
                type = PrivacyType.Invites,
                options = writeOptions
            )
        )

        // The Calls item is added if either call kind is available, and this is checked only once,
        // when the state is first built.
        if (callsAvailabilityController.isAudioCallAvailable() || callsAvailabilityController.isVideoCallAvailable()) {
            items += PrivacyItem(
                type = PrivacyType.Calls,
                options = basicOptions
            )
        }

        items += PrivacyItem(
            type = PrivacyType.OnlineStatus,
            options = basicOptions
        )
        items += PrivacyItem(
            type = PrivacyType.Search,
            options = writeOptions
        )

        return items.toList()
    }

    private fun loadPrivacySettings() {
        getPrivacyUseCase.load(Unit)
            .onEach { result ->
                when (result) {
                    is Result2.Success -> applyBucket(result.obj)
                    is Result2.Failure -> handlePrivacyLoadError()
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Only the matching item is expanded; every other item keeps its flag until applyBucket or
     * handlePrivacyLoadError collapses it.
     */
    private fun selectType(type: PrivacyType) {
        mutableState.update { state ->
            val selectedItems = state.items.map { item ->
                if (item.type === type) {
                    item.copy(isExpanded = true)
                } else {
                    item
                }
            }
            state.copy(items = selectedItems)
        }
    }

    private fun applyBucket(bucket: PrivacyBucket) {
        mutableState.update { state ->
            val items = state.items.map { item ->
                val value = bucket.getPrivacyValue(item.type)
                // Each new bucket overwrites every item's choice and collapses every item.
                item.copy(selectedOption = value, isExpanded = false)
            }
            state.copy(items = items)
        }
    }

    private fun handlePrivacyLoadError() {
        // This is launched because send suspends until the event is received, and the state update
        // below does not wait for it.
        viewModelScope.launch {
            eventChannel.send(PrivacyItemEvent.ShowToast(StringResources.privacyLoadError))
        }

        mutableState.update { state ->
            val items = state.items.map { it.copy(isExpanded = false) }
            state.copy(items = items)
        }
    }

    fun selectPrivacyType(privacyType: PrivacyType) {
        mutableState.update {
            it.copy(selectedType = privacyType)
        }
    }

    fun onOptionSelected(privacyItem: PrivacyItem, option: Int) {
        // For example, if selectedOption is 0 and option is 2, an update is sent, but choosing 0
        // again only clears selectedType.
        if (privacyItem.selectedOption == null || privacyItem.selectedOption != option) {
            selectType(type = privacyItem.type)
            clearSelectedType()
            val privacyData = privacyItem.createPrivacyData(option)
            actions.updatePrivacy(privacyData)
        } else {
            clearSelectedType()
        }
    }

    fun clearSelectedType() {
        mutableState.update { it.copy(selectedType = null) }
    }
}
