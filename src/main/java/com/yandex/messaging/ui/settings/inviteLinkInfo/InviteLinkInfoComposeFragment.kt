/*
 * Hosts the invite link info screen inside the messenger's Compose fragment navigation. The view
 * model factory is built asynchronously from the profile component using the fragment's arguments.
 * The composable root then wires the screen's back, copy and share callbacks to the router and
 * view model. One-off events from the view model drive the rest: finishing opens contacts and
 * shows a toast. A share event launches a share intent, and its result code is handed back to the
 * view model.
 */
package com.yandex.messaging.ui.settings.inviteLinkInfo

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yandex.messaging.activity.MessengerComponent
import com.yandex.messaging.core.ui.ObserveAsEvents
import com.yandex.messaging.extension.showShortToastLegacy
import com.yandex.messaging.navigation.ComposeMessengerFragment
import com.yandex.messaging.profile.ProfileComponent
import unnamed.AsyncComponent
import unnamed.MainFragmentArguments
import unnamed.InviteLinkInfoArguments
import unnamed.InviteLinkInfoScreen
import unnamed.ChatSource
import unnamed.LocalActivityComponent
import unnamed.MessengerNavigator
import unnamed.StringRes
import unnamed.currentViewModelFactory

internal class InviteLinkInfoComposeFragment(
    activity: Activity,
    activityComponentAsync: AsyncComponent<out MessengerComponent>,
    private val profileComponentAsync: AsyncComponent<out ProfileComponent>
) : ComposeMessengerFragment<InviteLinkInfoArguments>(
    activity,
    activityComponentAsync
) {

    @Composable
    override fun ScreenRoot(modifier: Modifier) {
        InviteLinkScreenRoot(modifier = modifier)
    }

    @Composable
    private fun InviteLinkScreenRoot(
        modifier: Modifier = Modifier,
        // By default the view model is created through the factory provided to the composition.
        model: InviteLinkInfoViewModel = currentViewModelFactory().let { factory ->
            viewModel<InviteLinkInfoViewModel> { factory.create(InviteLinkInfoViewModel::class.java) }
        }
    ) {
        val router = LocalActivityComponent.current.messengerNavigator
        val context = LocalContext.current

        // Registered during composition, so the launcher already exists before any share event
        // arrives. Only the result code reaches the view model; any data returned with the result
        // is not used.
        val onShareAction = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = { result -> model.onActivityResult(result.resultCode) }
        )

        ObserveAsEvents(flow = model.events) { event ->
            when (event) {
                InviteLinkEvent.Finished -> openInviteScreen(router)
                is InviteLinkEvent.ShareLink -> {
                    // The share text is resolved against the current context's resources when the
                    // event arrives. The view model then wraps that text in the intent that gets
                    // launched.
                    val intent = model.createShareIntent(
                        event.text.resolve(context.resources)
                    )
                    onShareAction.launch(intent)
                }
            }
        }

        InviteLinkInfoScreen(
            router::goBack,
            model::onCopyLinkClick,
            model::onShareClick,
            modifier,
        )
    }

    /**
     * Suspends until the profile component is available, then builds the invite link info
     * component from the current messenger arguments and returns its factory.
     */
    override suspend fun getViewModelFactory(): ViewModelProvider.Factory {
        return profileComponentAsync
            .await()
            .getInviteLinkInfoBuilder()
            .create(messengerArguments)
            .viewModelFactory
    }

    /**
     * Opens contacts with InviteLinkInfo as the chat source, then shows a short toast on the
     * activity.
     */
    private fun openInviteScreen(router: MessengerNavigator) {
        router.openContacts(
            MainFragmentArguments(ChatSource.InviteLinkInfo)
        )
        requireActivity().showShortToastLegacy(StringRes.inviteLinkInfoOpenInviteToast)
    }
}
