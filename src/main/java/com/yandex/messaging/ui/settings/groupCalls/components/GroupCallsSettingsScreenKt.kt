/*
 * Renders the group-call settings screen. The outer composable resolves the view model, routes its
 * navigation events to the messenger navigator and collects its state. The content composable
 * draws a top bar and, once state is loaded, the two switches. User input travels back as actions
 * through a single handler.
 */
package com.yandex.messaging.ui.settings.groupCalls.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yandex.messaging.core.ui.ObserveAsEvents
import com.yandex.messaging.ui.settings.groupCalls.GroupCallsSettingsUiState
import com.yandex.messaging.ui.settings.groupCalls.GroupCallsSettingsViewModel
import com.yx360.design.compose.atoms.topbar.DsTopBar
import com.yx360.design.compose.atoms.topbar.DsTopBarDefaults
import unnamed.GroupCallsSettingsEvent
import unnamed.LocalActivityComponent
import unnamed.currentViewModelFactory

@Composable
internal fun GroupCallsSettingsScreen(
    modifier: Modifier = Modifier,
    model: GroupCallsSettingsViewModel = run {
        val factory = currentViewModelFactory()
        viewModel { factory.create(GroupCallsSettingsViewModel::class.java) }
    },
) {
    val navigator = LocalActivityComponent.current.messengerNavigator

    // Each NavigateBack event from the view model becomes a goBack call on the activity's
    // navigator.
    ObserveAsEvents(model.events) { event ->
        when (event) {
            is GroupCallsSettingsEvent.NavigateBack -> navigator.goBack()
        }
    }

    // Collection pauses while the lifecycle is below started, which lets the view model's
    // five-second sharing window lapse while the screen is away.
    val state by model.uiState.collectAsStateWithLifecycle()
    val actionHandler: (GroupCallsSettingsAction) -> Unit = { model.handleAction(it) }
    GroupCallsSettingsScreenContent(
        uiState = state,
        onAction = actionHandler,
        modifier = modifier,
    )
}

@Composable
private fun GroupCallsSettingsScreenContent(
    uiState: GroupCallsSettingsUiState,
    onAction: (GroupCallsSettingsAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    Scaffold(
        topBar = {
            DsTopBar(
                DsTopBarDefaults.DsTopBarLeadingSlot.DsTopBarMiddleSlot.None,
                null,
                onBackClick = { onAction(GroupCallsSettingsAction.NavigateBackClicked) },
            )
        },
        modifier = modifier,
    ) { contentPadding ->
        Box(
            modifier = Modifier.padding(contentPadding),
            contentAlignment = Alignment.Center,
        ) {
            // Initial draws nothing below the top bar, so the body stays blank until both
            // preferences have produced a value; the camera flag then drives the first switch and
            // the mic flag the second.
            when (uiState) {
                GroupCallsSettingsUiState.Initial -> {
                }

                is GroupCallsSettingsUiState.Content -> {
                    GroupCallsSettingsContent(
                        firstSwitchChecked = uiState.disableCameraByDefault,
                        secondSwitchChecked = uiState.disableMicByDefault,
                        actionHandler = onAction,
                    )
                }
            }
        }
    }
}
