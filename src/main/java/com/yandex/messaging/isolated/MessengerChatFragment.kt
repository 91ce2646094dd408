/*
 * Shows an isolated chat timeline as a fragment, building its dependencies lazily because
 * arguments, context and activity are only available once the fragment is attached. In
 * onViewCreated the isolated component flow is collected twice, and createComponent runs
 * separately in each collection. One collection wires the event processor and slots and stores the
 * component. The other runs the bot request use case for each emitted component. Both collections
 * use the view lifecycle scope, and onDestroyView clears the stored component.
 */
package com.yandex.messaging.isolated

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.yandex.alicekit.core.permissions.PermissionManager
import com.yandex.messaging.domain.executeSuspend
import com.yandex.messaging.internal.authorized.UserActionFailedController
import com.yandex.messaging.ui.timeline.ChatTimelineParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import unnamed.FragmentPermissionManager

/**
 * Exposes the messenger chat timeline as a fragment
 */
class MessengerChatFragment : IsolatedFragment() {

    private val permissionManager: PermissionManager by createPermissionManager()
    private val timelineArgs by createTimelineArgs()
    private val userActionFailedController by createUserActionFailedController()
    /**
     * Falls back to a default config when the timeline arguments carry none.
     */
    private val chatConfig by resolveChatConfig()
    private val ui by createFragmentUi()
    private var component: IsolatedTimelineComponent? = null

    override val screenName: String
        get() = "chat"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FrameLayout {
        // The first access to ui builds IsolatedFragmentUi, which calls requireContext, so it must
        // not run before attachment.
        return ui.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the component built for the destroyed view so the fragment does not hold it until
        // the next onViewCreated.
        component = null
    }

    override fun onResume() {
        super.onResume()
        // The controller is resumed and paused in step with the fragment, so it is active only
        // while the fragment is resumed.
        userActionFailedController.resume()
    }

    override fun onPause() {
        super.onPause()
        userActionFailedController.pause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        createComponentFlow()
            .onEach { c ->
                ui.root.eventProcessor = c.stateBrick.createEventProcessor(ui.root)
                ui.contentSlot.insert(c.timelineBrick)
                ui.resultHostSlot.insert(c.scope)
                component = c
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Bound to the view lifecycle, so the job is cancelled when the view is destroyed
        viewLifecycleOwner.lifecycleScope.launch {
            // mapLatest cancels an unfinished executeSuspend when a new component arrives, and the
            // empty collect only drives the flow.
            createComponentFlow()
                .mapLatest { component -> component.botRequestUseCase.executeSuspend() }
                .collect()
        }
    }

    private fun resolveChatConfig() = lazy {
        timelineArgs.isolatedChatConfig ?: IsolatedChatConfig()
    }

    private fun createPermissionManager() = lazy {
        FragmentPermissionManager(this@MessengerChatFragment)
    }

    private fun createFragmentUi() = lazy {
        IsolatedFragmentUi(requireContext())
    }

    private fun createUserActionFailedController() = lazy {
        UserActionFailedController(requireActivity())
    }

    private fun createTimelineArgs() = lazy {
        ChatTimelineParams(requireArguments())
    }

    private fun createComponentFlow(): Flow<IsolatedTimelineComponent> {
        return isolatedComponentFlow().map { createComponent(it) }
    }

    /**
     * Combines the shared chat component with this fragment, its arguments, permission manager and
     * resolved config into a timeline component.
     */
    private fun createComponent(base: IsolatedChatComponent): IsolatedTimelineComponent {
        return base
            .timelineBuilder
            .withFragment(this)
            .withArguments(timelineArgs)
            .withPermissionManager(permissionManager)
            .withConfig(chatConfig)
            .build()
    }
}
