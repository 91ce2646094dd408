/*
 * Backs the group-call settings screen with two boolean preferences. Each switch writes straight
 * to SharedPreferences, and the preference flows feed the combined UI state, so the screen shows
 * stored values rather than local toggles. Back navigation leaves as one-shot events through a
 * channel.
 */
package com.yandex.messaging.ui.settings.groupCalls

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yandex.messaging.utils.extension.getBooleanFlow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlin.time.Duration.Companion.seconds
import unnamed.GroupCallsSettingsEvent

internal class GroupCallsSettingsViewModel(
    private val viewPreferences: SharedPreferences,
) : ViewModel() {

    private val cameraDisabledState = viewPreferences.getBooleanFlow("disable_camera_for_group_call", false)
    private val micDisabledState = viewPreferences.getBooleanFlow("disable_mic_for_group_call", false)

    /**
     * Stays Initial until both flows have emitted, and keeps the upstream running five seconds
     * after the last collector leaves, so a quick configuration change does not restart preference
     * reading.
     */
    val uiState = combine(cameraDisabledState, micDisabledState, GroupCallsSettingsUiState.Companion::valueOf)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5.seconds), GroupCallsSettingsUiState.Initial)

    /**
     * With default capacity this is a rendezvous channel, so trySend drops the event when no
     * collector is waiting.
     */
    private val actions = Channel<GroupCallsSettingsEvent>()
    val events = actions.receiveAsFlow()

    fun setCameraDisabled(checked: Boolean) {
        viewPreferences.edit {
            putBoolean("disable_camera_for_group_call", checked)
        }
    }

    fun setMicDisabled(checked: Boolean) {
        viewPreferences.edit {
            putBoolean("disable_mic_for_group_call", checked)
        }
    }

    fun requestClose() {
        actions.trySend(GroupCallsSettingsEvent.NavigateBack)
    }
}
