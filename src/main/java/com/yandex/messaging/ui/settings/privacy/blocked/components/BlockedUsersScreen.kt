/*
 * Shows the blocked-users settings screen. The public composable gets a BlockedUsersViewModel,
 * turns its Close events into back navigation and collects its UI state with lifecycle awareness.
 * It then passes the state and callbacks to a private overload that does not use the view model.
 * That overload builds a Scaffold with a top bar and chooses the body by state: a loading
 * indicator for Empty, the user list for Loaded and nothing for Initial. Every action from the top
 * bar and the list goes to the view model's handleBlockedUsersAction.
 */
package com.yandex.messaging.ui.settings.privacy.blocked.components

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
import com.yandex.messaging.ui.settings.privacy.blocked.BlockedUsersUiState
import com.yandex.messaging.ui.settings.privacy.blocked.BlockedUsersViewModel
import kotlinx.coroutines.flow.Flow
import unnamed.BlockedUsersDisplayUserData as UserData
import unnamed.BlockedUsersEvent
import unnamed.LoadingIndicator
import unnamed.LocalActivityComponent
import unnamed.currentViewModelFactory

@Composable
fun BlockedUsersScreen(
    modifier: Modifier = Modifier,
    // The view model is built by the factory provided to the composition
    model: BlockedUsersViewModel = currentViewModelFactory().let { factory ->
        viewModel { factory.create(BlockedUsersViewModel::class.java) }
    },
) {
    // The navigator is taken from the activity component in the composition, so Close can leave
    // the screen.
    val messengerNavigator = LocalActivityComponent.current.messengerNavigator

    ObserveAsEvents(model.eventFlow) { event ->
        when (event) {
            is BlockedUsersEvent.Close -> messengerNavigator.goBack()
        }
    }

    // Reading through the delegate makes each new state emission recompose this function and the
    // inner overload.
    val state by model.uiState.collectAsStateWithLifecycle()

    BlockedUsersScreen(
        state = state,
        actionHandler = { model.handleBlockedUsersAction(it) },
        getUserDataFlow = model::getUserDataFlow,
        modifier = modifier,
    )
}

/**
 * It takes only plain state and callbacks, so it can be called without any view model.
 */
@Composable
private fun BlockedUsersScreen(
    state: BlockedUsersUiState,
    actionHandler: (BlockedUsersAction) -> Unit,
    getUserDataFlow: (userId: String) -> Flow<UserData?>,
    modifier: Modifier = Modifier,
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            BlockedUsersTopBar(
                uiState = state,
                actionHandler = actionHandler,
            )
        },
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .padding(innerPadding),
            contentAlignment = Alignment.TopStart,
        ) {
            when (state) {
                BlockedUsersUiState.Empty -> {
                    LoadingIndicator()
                }

                is BlockedUsersUiState.Loaded -> {
                    // Rows get no user data from the state; each row asks getUserDataFlow by user
                    // id, and that flow may emit null.
                    BlockedUsersList(
                        userIds = state.userIds,
                        selectedUserIds = state.selectedUsersIds,
                        editing = state.isEditing,
                        getUserDataFlow = getUserDataFlow,
                        actionHandler = actionHandler,
                    )
                }

                // Initial leaves the Box empty, whereas Empty shows a loading indicator.
                BlockedUsersUiState.Initial -> {
                }
            }
        }
    }
}
