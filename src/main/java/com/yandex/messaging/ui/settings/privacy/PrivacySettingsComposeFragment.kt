/*
 * Shows the privacy settings screen as a Compose messenger fragment. Its view model factory is
 * built only after the profile component resolves asynchronously, and it is fed the fragment's
 * arguments. PrivacyScreenRoot gets the view model through the current factory and renders its UI
 * state with PrivacyScreen. It shows a toast for each event and passes screen callbacks either to
 * the view model or to the messenger navigator.
 */
package com.yandex.messaging.ui.settings.privacy

import android.app.Activity
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yandex.messaging.activity.MessengerComponent
import com.yandex.messaging.core.ui.ObserveAsEvents
import com.yandex.messaging.navigation.ComposeMessengerFragment
import com.yandex.messaging.profile.ProfileComponent
import unnamed.LocalActivityComponent
import unnamed.BlockedUsersNavArgs
import unnamed.ChatSource
import unnamed.AsyncComponent
import unnamed.PrivacyScreen
import unnamed.PrivacySettingsArguments
import unnamed.currentViewModelFactory

class PrivacySettingsComposeFragment(
    activity: Activity,
    activityComponentAsync: AsyncComponent<out MessengerComponent>,
    private val profileComponentAsync: AsyncComponent<out ProfileComponent>
) : ComposeMessengerFragment<PrivacySettingsArguments>(activity, activityComponentAsync) {

    @Composable
    override fun ScreenRoot(modifier: Modifier) {
        PrivacyScreenRoot(modifier = modifier)
    }

    override suspend fun getViewModelFactory(): ViewModelProvider.Factory {
        // This suspends until the profile component is ready. messengerArguments must be a
        // PrivacySettingsArguments, or the cast throws ClassCastException.
        val component = profileComponentAsync.await()
        return component.privacySettingsFactory().create(messengerArguments as PrivacySettingsArguments).getViewModelFactory()
    }

    @Composable
    fun PrivacyScreenRoot(
        modifier: Modifier = Modifier,
        // Created through the current factory, keyed on that factory
        viewModel: PrivacyScreenViewModel = run {
            val factory = currentViewModelFactory()
            // Remembering the lambda keeps the same initializer across recompositions until the
            // factory changes. viewModel() runs it only when the store does not yet hold a
            // PrivacyScreenViewModel.
            val initializer: CreationExtras.() -> PrivacyScreenViewModel = remember(factory) {
                { factory.create(PrivacyScreenViewModel::class.java) }
            }
            viewModel(initializer = initializer)
        },
    ) {
        // Collection pauses while the lifecycle is below STARTED, so state changes are read only
        // while the screen is at least started.
        val state by viewModel.uiState.collectAsStateWithLifecycle()
        val navigator = LocalActivityComponent.current.messengerNavigator

        // Events are handled one at a time as they arrive. ShowToast is the only case, and it
        // shows its message in a short toast on the fragment's activity.
        ObserveAsEvents(flow = viewModel.events, onEvent = { event ->
            when (event) {
                is PrivacyItemEvent.ShowToast -> Toast.makeText(activity, event.message, Toast.LENGTH_SHORT).show()
            }
        })

        PrivacyScreen(
            uiState = state,
            onItemClick = viewModel::selectPrivacyType,
            onCloseDialog = viewModel::clearSelectedType,
            onSelect = viewModel::onOptionSelected,
            navigateToSettings = { navigator.openAttach(BlockedUsersNavArgs(ChatSource.PrivacySettings)) },
            navigateBack = { navigator.goBack() },
            modifier = modifier,
        )
    }
}
