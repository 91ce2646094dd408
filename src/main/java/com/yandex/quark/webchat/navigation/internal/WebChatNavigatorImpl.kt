/*
 * Drives the web chat page's screens from native code by wrapping each request as a named
 * client_action directive in JSON and handing it to the JS facade. The page's reports through
 * onTopmostEntry keep topmost current, and topmostNavigationEntry exposes it read-only.
 * navigateBack checks that state first, so it sends only after a report has arrived. A directive
 * that is handed over answers Pending rather than a completed move. A facade failure is logged and
 * becomes a creation error.
 */
package com.yandex.quark.webchat.navigation.internal

import com.yandex.quark.js.QuarkJsFacade
import com.yandex.quark.js.command.Command
import com.yandex.quark.logger.Logger
import com.yandex.quark.utils.Result
import com.yandex.quark.webchat.navigation.NavigationEntry
import com.yandex.quark.webchat.navigation.NavigationResult
import com.yandex.quark.webchat.navigation.TopmostNavigationEntry
import com.yandex.quark.webchat.navigation.WebChatNavigator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Moves around the web chat's screens by sending navigation directives to the page. The page's
 * topmost screen is unknown until the page reports it; going back needs a known top screen.
 */
internal class WebChatNavigatorImpl(
    private val quarkJsFacade: QuarkJsFacade,
    private val logger: Logger,
) : WebChatNavigator {

    /**
     * Starts as Unknown, and only onTopmostEntry changes it.
     */
    private val topmost = MutableStateFlow<TopmostNavigationEntry>(TopmostNavigationEntry.Unknown)

    override val topmostNavigationEntry: StateFlow<TopmostNavigationEntry> = topmost.asStateFlow()

    /** Takes the page's report of its topmost screen. */
    fun onTopmostEntry(entry: NavigationEntry?) {
        // A null report resets the state to Unknown, so navigateBack refuses until the page
        // reports a screen again.
        topmost.value = entry?.let { TopmostNavigationEntry.Known(it) } ?: TopmostNavigationEntry.Unknown
    }

    override fun openChatList(): NavigationResult = send(OPEN_CHAT_LIST, emptyMap())

    override fun createNewChat(): NavigationResult = send(CREATE_NEW_CHAT, emptyMap())

    override fun navigateBack(from: NavigationEntry.Id): NavigationResult {
        val current = topmost.value as? TopmostNavigationEntry.Known
            ?: return NavigationResult.Error.NavigationStateUnknown
        // Back is sent only when from names the screen now on top and that screen allows it; e.g.
        // after a report for id A, navigateBack(B) answers NavigationStateUnknown without sending
        // anything.
        if (current.value.id != from || !current.value.canNavigateBack) {
            return NavigationResult.Error.NavigationStateUnknown
        }
        return send(NAVIGATE_BACK, mapOf("from" to JsonPrimitive(from.value)))
    }

    private fun send(name: String, payload: Map<String, JsonPrimitive>): NavigationResult {
        // The text has the shape {"name":…,"type":"client_action","payload":{…}}, and the same
        // name also goes to the command itself.
        val directive = JsonObject(
            mapOf(
                "name" to JsonPrimitive(name),
                "type" to JsonPrimitive("client_action"),
                "payload" to JsonObject(payload),
            )
        ).toString()
        // Success maps to Pending, not to a finished move, since the page acts on the directive
        // later.
        return when (val result = quarkJsFacade.executeCommand(Command.SendDirectiveCommand(name, directive))) {
            is Result.Success -> NavigationResult.Pending
            is Result.Failure -> {
                // The failure's message is logged under TAG, while callers get only the error
                // kind.
                logger.warn(TAG, "Navigation $name failed: ${result.error.message}")
                NavigationResult.Error.NavigationCommandCreationFailed
            }
        }
    }

    private companion object {
        const val TAG = "WebChatNavigator"
        const val OPEN_CHAT_LIST = "open_chat_list"
        const val CREATE_NEW_CHAT = "create_new_chat"
        const val NAVIGATE_BACK = "navigate_back"
    }
}
