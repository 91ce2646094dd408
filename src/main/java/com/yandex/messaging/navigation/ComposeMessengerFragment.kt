/*
 * Hosts a Compose screen inside a messenger fragment. onCreateView returns a ComposeView whose
 * content is set from a coroutine on the fragment's lifecycle scope. The job is stored so
 * onDestroyView can cancel it. Content appears only after the subclass's view model factory and
 * the awaited activity component are loaded; then the subclass's ScreenRoot is wrapped in Inject
 * and MessengerTheme, with inset padding chosen by the component config.
 */
package com.yandex.messaging.navigation

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.yandex.messaging.activity.MessengerComponent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AsyncComponent
import unnamed.Inject
import unnamed.MessengerTheme
import unnamed.isPermissionNotGranted

@OptIn(ExperimentalComposeUiApi::class)
abstract class ComposeMessengerFragment<T : MessengerArguments>(
    activity: Activity,
    activityComponentAsync: AsyncComponent<MessengerComponent>,
) : BaseMessengerFragment<T>(activity, activityComponentAsync) {
    /**
     * Set in onCreateView and reset to null in onDestroyView, so each created view gets its own
     * job.
     */
    private var viewJob: Job? = null

    /**
     * Groups both loaded values so produceState can publish them together as one nullable state.
     */
    private data class Dependencies(
        val viewModelFactory: ViewModelProvider.Factory,
        val activityComponent: MessengerComponent
    )

    // Shows the content only once the view model factory and the activity component are loaded.
    @Composable
    private fun DependenciesProvider(content: @Composable (Dependencies) -> Unit) {
        /**
         * Until both suspending calls below return, the state stays null and nothing is drawn; if
         * this call leaves composition first, produceState cancels its coroutine.
         */
        val dependencies by produceState<Dependencies?>(initialValue = null) {
            // The two loads run one after the other, so the wait is the factory's time plus the
            // component's.
            val viewModelFactory = getViewModelFactory()
            val activityComponent = activityComponentAsync.await()
            value = Dependencies(viewModelFactory, activityComponent)
        }
        dependencies?.let { content(it) }
    }

    /**
     * When insets are not consumed, both navigation and status bar insets are padded. Otherwise
     * only the navigation bar insets that remain after excluding status bar insets are padded.
     * Example: status top 24 and navigation bottom 48 give top max(0 − 24, 0) = 0 and bottom 48.
     */
    @Composable
    private fun consumedInsetsModifier(modifier: Modifier, consumed: Boolean): Modifier {
        return if (!consumed) {
            modifier
                .navigationBarsPadding()
                .statusBarsPadding()
        } else {
            modifier
                .windowInsetsPadding(
                    WindowInsets.navigationBars
                        .exclude(WindowInsets.statusBars)
                )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext())
            .also { composeView ->
                with(lifecycleScope) {
                    viewJob = launch {
                        // Disposes the composition when the view tree's lifecycle owner is
                        // destroyed, not when the view detaches.
                        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                        composeView.setContent {
                            DependenciesProvider { dependencies ->
                                Inject(
                                    viewModelFactory = dependencies.viewModelFactory,
                                    activityComponent = dependencies.activityComponent
                                ) {
                                    MessengerTheme(
                                        isDarkTheme = requireActivity().isPermissionNotGranted()
                                    ) {
                                        ScreenRoot(
                                            consumedInsetsModifier(
                                                modifier = Modifier
                                                    .semantics {
                                                        // Lets test tags be read as resource ids by UI
                                                        // automation tooling for everything inside
                                                        // ScreenRoot.
                                                        testTagsAsResourceId = true
                                                    },
                                                consumed = dependencies
                                                    .activityComponent
                                                    .config
                                                    .areInsetsConsumed()
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cancels the coroutine from onCreateView if it is still active when the view goes away.
        viewJob?.cancel()
        viewJob = null
    }

    @Composable
    abstract fun ScreenRoot(modifier: Modifier)

    abstract suspend fun getViewModelFactory(): ViewModelProvider.Factory
}
