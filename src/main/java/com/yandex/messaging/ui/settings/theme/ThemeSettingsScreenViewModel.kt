/*
 * Holds the theme settings screen state and applies a chosen theme. The first state takes account
 * accesses from the configuration and maps the provider's current overlay id to a ThemeVariant.
 * selectTheme writes the overlay through the provider, stores the new variant, clears the loading
 * flag and then queues a RecreateActivity event. Events pass through a channel read as a flow, so
 * each one reaches a single collector.
 */
package com.yandex.messaging.ui.settings.theme

import androidx.lifecycle.ViewModel
import com.yandex.messaging.ui.settings.ThemeSettingsEvent
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.channels.Channel
import unnamed.SettingsConfiguration
import unnamed.ThemeOverlayProvider
import unnamed.ThemeSettingsState
import androidx.lifecycle.viewModelScope

internal class ThemeSettingsScreenViewModel(
    configuration: SettingsConfiguration,
    private val themeOverlayProvider: ThemeOverlayProvider,
) : ViewModel() {

    /**
     * An overlay id that matches no ThemeVariant starts the screen as System.
     */
    private val _state = MutableStateFlow(
        ThemeSettingsState(
            accountAccesses = configuration.settings().accountAccesses(),
            variant = ThemeVariant.fromThemeResId(themeOverlayProvider.currentOverlayResId()),
        )
    )
    val state = _state.asStateFlow()
    /**
     * A default Channel has no buffer: send suspends until a collector takes the event, which is
     * why sendEvent sends from a launched coroutine.
     */
    private val eventChannel = Channel<ThemeSettingsEvent>()
    val events = eventChannel.receiveAsFlow()

    fun showLoading() = _state.update { state ->
        ThemeSettingsState(
            accountAccesses = state.accountAccesses,
            variant = state.variant,
            isLoading = true,
        )
    }

    /**
     * Only resets isLoading to false and keeps the variant; the overlay in the provider is not
     * touched.
     */
    fun clearTheme() = _state.update { state ->
        ThemeSettingsState(
            accountAccesses = state.accountAccesses,
            variant = state.variant,
            isLoading = false,
        )
    }

    /**
     * Example: picking Dark while isLoading is true leaves variant Dark and isLoading false, and
     * RecreateActivity is queued only after both state updates.
     */
    fun selectTheme(theme: ThemeVariant) {
        themeOverlayProvider.setOverlayResId(theme.themeResId)
        _state.update { state ->
            ThemeSettingsState(
                accountAccesses = state.accountAccesses,
                variant = theme,
                isLoading = state.isLoading,
            )
        }
        clearTheme()
        sendEvent(ThemeSettingsEvent.RecreateActivity)
    }

    private fun sendEvent(event: ThemeSettingsEvent) {
        // Runs in viewModelScope, so a send still waiting when the view model is cleared is
        // cancelled and that event is lost.
        viewModelScope.launch {
            eventChannel.send(event)
        }
    }
}
