/*
 * Hosts the About screen in a messenger fragment: the view-model factory is obtained
 * asynchronously from the profile component, and the composable root binds an AboutScreenViewModel
 * to the AboutScreen UI. User actions go to view-model methods, which either change the UI state
 * collected here or emit one-off events. Those events become navigation calls or toasts here,
 * where the Context and navigator are available.
 */
package com.yandex.messaging.ui.about

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yandex.messaging.activity.MessengerComponent
import com.yandex.messaging.core.ui.ObserveAsEvents
import com.yandex.messaging.extension.showShortToast
import com.yandex.messaging.navigation.ComposeMessengerFragment
import com.yandex.messaging.profile.ProfileComponent
import unnamed.AboutAppArguments
import unnamed.AboutScreen
import unnamed.AsyncComponent
import unnamed.LocalActivityComponent
import unnamed.StringRes
import unnamed.currentViewModelFactory

internal class AboutAppComposeFragment(
    activity: Activity,
    activityComponentAsync: AsyncComponent<MessengerComponent>,
    private val profileComponentAsync: AsyncComponent<ProfileComponent>,
) : ComposeMessengerFragment<AboutAppArguments>(
    activity = activity,
    activityComponentAsync = activityComponentAsync,
) {
    @Composable
    override fun ScreenRoot(modifier: Modifier) = AboutScreenRoot(modifier)

    /**
     * Suspends until the profile component is ready, then builds an About component from the
     * fragment's messenger arguments and hands back its factory.
     */
    override suspend fun getViewModelFactory(): ViewModelProvider.Factory {
        return profileComponentAsync.await().getAboutBuilder().create(messengerArguments).viewModelFactory
    }

    @Composable
    private fun AboutScreenRoot(
        modifier: Modifier = Modifier,
        aboutScreenViewModel: AboutScreenViewModel = run {
            // The factory is read during composition, but viewModel caches the instance in the
            // current ViewModelStoreOwner, so the lambda runs only on first creation and not on
            // every recomposition.
            val viewModelFactory = currentViewModelFactory()
            viewModel { viewModelFactory.create(AboutScreenViewModel::class.java) }
        }
    ) {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. In
        // the background that lets the view model's five-second WhileSubscribed window stop
        // upstream work.
        val uiState by aboutScreenViewModel.uiState.collectAsStateWithLifecycle()
        val navigator = LocalActivityComponent.current.messengerNavigator
        val context = LocalContext.current

        fun handleEvent(event: AboutScreenEvent) {
            when (event) {
                is AboutScreenEvent.OpenUrl -> {
                    // The event carries only a string resource id, and it is resolved to the
                    // actual URL here because the view model has no Context.
                    navigator.openUrl(context.getString(event.urlRes))
                }
                AboutScreenEvent.CopyToast -> {
                    context.showShortToast(StringRes.copied)
                }
                AboutScreenEvent.Back -> navigator.goBack()
            }
        }
        ObserveAsEvents(
            flow = aboutScreenViewModel.eventFlow,
            onEvent = ::handleEvent
        )
        AboutScreen(
            onBack = aboutScreenViewModel::onBackClick,
            onUrl = aboutScreenViewModel::openUrl,
            onLogo = aboutScreenViewModel::onLogoClicked,
            onUuidClick = aboutScreenViewModel::onUuidClicked,
            onIdClick = aboutScreenViewModel::onDeviceIdClicked,
            onVersionClick = aboutScreenViewModel::onVersionClick,
            versionFullText = stringResource(StringRes.aboutVersionFormat, uiState.version),
            showHiddenOptions = uiState.showHiddenOptions,
            uuid = uiState.uuid,
            id = uiState.deviceId,
            buildYear = uiState.buildYear,
            modifier = modifier
        )
    }
}
