/*
 * Holds the About screen's state and turns user actions into clipboard copies, state changes or
 * one-off events for the UI. Device identifiers are loaded into the private state flow whenever
 * the public uiState starts collecting, and a logo tap counter switches the hidden options on.
 */
package com.yandex.messaging.ui.about

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import androidx.lifecycle.viewModelScope
import unnamed.AboutUiState
import unnamed.ChannelEventSource
import unnamed.ClipboardController
import unnamed.DeviceIdProvider

internal class AboutScreenViewModel(
    private val identityProvider: DeviceIdProvider,
    private val clipboardController: ClipboardController,
) : ChannelEventSource<AboutScreenEvent>() {

    private val _uiState = MutableStateFlow(AboutUiState())
    val uiState = _uiState
        .onStart {
            // Runs before the upstream is subscribed, so the first value collectors receive
            // already has uuid and deviceId filled in. It runs again each time sharing restarts
            // after the five-second idle timeout.
            updateDeviceInfo()
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = AboutUiState()
        )

    /**
     * Not part of the UI state and never reset, so taps accumulate for the view model's lifetime;
     * once the options are shown, further taps change nothing.
     */
    private var tapCount = 0

    private fun emitCopyToast() {
        offerEvent(AboutScreenEvent.CopyToast)
    }

    private fun updateDeviceInfo() {
        _uiState.update {
            it.copy(
                uuid = identityProvider.getUuid().toString(),
                deviceId = identityProvider.getDeviceId().toString()
            )
        }
    }

    fun onUuidClicked(uuid: String) {
        clipboardController.copyText("uuid", uuid)
        emitCopyToast()
    }

    fun onVersionClick(version: String) {
        clipboardController.copyText("version", version)
        emitCopyToast()
    }

    fun openUrl(aboutUrlItem: AboutUrlItem) {
        offerEvent(
            AboutScreenEvent.OpenUrl(aboutUrlItem.urlRes)
        )
    }

    fun onBackClick() {
        offerEvent(AboutScreenEvent.Back)
    }

    fun onDeviceIdClicked(deviceId: String) {
        clipboardController.copyText("deviceId", deviceId)
        emitCopyToast()
    }

    // The hidden options are revealed once the logo has been tapped five times.
    fun onLogoClicked() {
        tapCount += 1
        val uiState = _uiState.value
        if (tapCount >= 5 && uiState.showHiddenOptions.not()) {
            _uiState.update { it.copy(showHiddenOptions = true) }
        }
    }

    companion object
}
