/*
 * Decides which first screen a messenger activity opens, either from saved state or from an
 * intent. start restores the navigator's back stack when state exists; otherwise it sends the
 * intent to handleIntent, as onNewIntent also does. handleIntent checks in a fixed order: first a
 * consumed return intent, then onboarding, then authorization, then a resolved link action, and
 * finally the chat list. Onboarding is skipped when the parse result says so or when the status
 * provider refuses it. Authorization is checked only when the configuration requires it.
 */
package com.yandex.messaging.activity

import android.content.Intent
import android.os.Bundle
import com.yandex.messaging.action.MessagingAction
import com.yandex.messaging.action.MessagingActionPerformer
import com.yandex.messaging.internal.auth.AuthorizationObservable
import com.yandex.messaging.links.IntentParseResult
import com.yandex.messaging.links.MessagingLinkParser
import com.yandex.messaging.ui.onboarding.MessagingOnboardingStatusProvider
import unnamed.FullscreenArguments
import unnamed.ChatListFragmentArgs
import unnamed.ChatSource
import unnamed.ExperimentConfig
import unnamed.ExperimentFlags
import unnamed.MessagingConfiguration
import unnamed.MessengerNavigator
import unnamed.ReturnIntentConsumer
import unnamed.ScreenNavigator
import unnamed.StartupTimings
import unnamed.OnboardingArguments

class ActivityComponentBootstrap(
    private val navigator: ScreenNavigator,
    private val router: MessengerNavigator,
    private val onboardingStatus: MessagingOnboardingStatusProvider,
    private val intentParser: MessagingLinkParser,
    private val performer: MessagingActionPerformer,
    private val returnIntentConsumer: ReturnIntentConsumer,
    private val messagingConfiguration: MessagingConfiguration,
    private val authorizationObservable: AuthorizationObservable,
    private val experimentConfig: ExperimentConfig,
) {
    /**
     * A null result (no intent) does not skip, so onboarding may still be shown; Done always skips
     * it, and Resolved uses its own flag.
     */
    private fun shouldSkipOnboarding(result: IntentParseResult?): Boolean {
        return when (result) {
            is IntentParseResult.Resolved -> result.skipOnboarding
            is IntentParseResult.Done -> true
            is IntentParseResult.Ignored -> false
            else -> false
        }
    }

    private suspend fun handleIntent(intent: Intent?) {
        // A consumed return intent stops all further handling, including parsing, onboarding and
        // the auth check.
        if (returnIntentConsumer.consume(intent)) {
            StartupTimings.markSourceReturn()
            return
        }

        // With no intent there is nothing to parse, so the result is null and the later steps fall
        // back to default actions.
        val intentParseResult = intent?.let { intentParser.parseIntent(it) }
        val needOnboarding = !shouldSkipOnboarding(intentParseResult) &&
                onboardingStatus.canShowOnboarding()

        if (needOnboarding) {
            StartupTimings.resetState()
            navigateWithDefaultAction(intentParseResult)
            return
        }

        // This runs only after onboarding is ruled out. An unauthorized user is sent through
        // openCall with the parsed action, or with OpenChatList when nothing resolved.
        if (isNeedAuth()) {
            StartupTimings.resetState()
            navigateToAction(intentParseResult)
        } else if (intentParseResult is IntentParseResult.Resolved) {
            performAction(intent, intentParseResult)
        } else {
            navigateToChatList()
        }
    }

    private suspend fun isAuthorized(): Boolean {
        return when (authorizationObservable.getAuthState()) {
            AuthorizationObservable.AuthState.AuthorizedPassport -> true
            // A limited passport session passes only when the experiment flag allows it.
            AuthorizationObservable.AuthState.LimitedPassport ->
                ExperimentFlags.isLimitedPassportAllowed(experimentConfig)
            else -> false
        }
    }

    private suspend fun isNeedAuth(): Boolean {
        // When the configuration waives auth, the auth state is never queried.
        return if (messagingConfiguration.isAuthNotRequired()) false
        else !isAuthorized()
    }

    private fun performAction(
        intent: Intent?,
        intentParseResult: IntentParseResult.Resolved
    ) {
        performer.perform(
            intentParseResult.source,
            intentParseResult.action,
            intent?.extras,
            intentParseResult.skipOnboarding
        )
    }

    private fun navigateToAction(intentParseResult: IntentParseResult?) {
        if (intentParseResult is IntentParseResult.Resolved) {
            router.openCall(
                FullscreenArguments(intentParseResult.source, intentParseResult.action)
            )
        } else {
            router.openCall(
                FullscreenArguments(ChatSource.Default, MessagingAction.OpenChatList)
            )
        }
    }

    private fun navigateToChatList() {
        router.openForward(ChatListFragmentArgs(ChatSource.Default))
    }

    private fun navigateWithDefaultAction(intentParseResult: IntentParseResult?) {
        // Both NoAction and a missing result fall back to OpenChatList, so onboarding always gets
        // a next action. For example, a null intent yields OpenChatList.
        val action = intentParseResult?.action?.takeIf { it !is MessagingAction.NoAction }
            ?: MessagingAction.OpenChatList
        router.openSticker(
            OnboardingArguments(ChatSource.Default, action)
        )
    }

    /**
     * On restore the intent is ignored; the result is null when the restored stack is empty or when handling
     * a fresh intent.
     */
    suspend fun start(intent: Intent?, savedState: Bundle?): Unit? {
        return if (savedState != null) {
            navigator.restoreState(savedState)
            // Only the top entry of the restored stack is reported to startup timings; an empty
            // stack reports nothing.
            navigator.backStack.lastOrNull()?.let {
                StartupTimings.setFragment(it.className)
            }
        } else {
            handleIntent(intent)
        }
    }

    suspend fun onNewIntent(intent: Intent?) {
        handleIntent(intent)
    }
}
