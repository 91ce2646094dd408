/*
 * Turns commands into JavaScript calls on the page. executeCommand checks the state from
 * onQuarkJsState, then patches and serializes the command, quotes its type and payload into a
 * script, and posts it to send on the main dispatcher. send either runs the script on the current
 * web view or queues it. onWebViewPaused, onWebViewResumed and onWebViewDestroyed drive the queue
 * and the view reference.
 */
package com.yandex.quark.js.implementation.webView.internal

import com.yandex.quark.analytics.Metrica
import com.yandex.quark.contracts.web.WebContentView
import com.yandex.quark.js.QuarkJsLifecycleObserver
import com.yandex.quark.js.QuarkJsState
import com.yandex.quark.js.command.Command
import com.yandex.quark.js.command.CommandExecutor
import com.yandex.quark.js.command.CommandExecutorError
import com.yandex.quark.js.implementation.common.CapabilityStatePatch
import com.yandex.quark.logger.Logger
import com.yandex.quark.utils.Dispatchers
import com.yandex.quark.utils.Result
import com.yandex.quark.utils.fail
import com.yandex.quark.utils.ok
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Sends commands to the page as `window.__quark.executeCommand(type, payload)`. Commands are
 * accepted once the page's quark js is connected; while the web view is paused they wait and go
 * out in order on resume. A command whose payload can't be serialized fails at once.
 */
internal class WebViewCommandExecutor(
    private val logger: Logger,
    private val coroutineScope: CoroutineScope,
    private val dispatchers: Dispatchers,
    private val metrica: Metrica,
    private val capabilityStatePatch: CapabilityStatePatch,
) : CommandExecutor, QuarkJsLifecycleObserver {

    /**
     * Scripts not yet run, oldest first; until the first onWebViewResumed supplies a view, every
     * command waits here.
     */
    private val pending = ArrayDeque<String>()
    private var webView: WebContentView? = null
    private var paused = false

    @Volatile
    private var state: QuarkJsState = QuarkJsState.NOT_CONNECTED

    override fun <T> executeCommand(command: Command<T>): Result<Unit, CommandExecutorError> {
        // The result reports only acceptance: a command that passes all checks returns ok before
        // its script runs or is even queued.
        if (state != QuarkJsState.CONNECTED) return fail(CommandExecutorError.IsNotReady)
        val patched = when (val result = capabilityStatePatch.applyTo(command)) {
            is Result.Success -> result.obj
            is Result.Failure -> return fail(CommandExecutorError.SerializationFailed(result.error.message ?: ""))
        }
        val payload = when (val result = patched.serializePayload()) {
            is Result.Success -> result.obj
            is Result.Failure -> return fail(CommandExecutorError.SerializationFailed(result.error.message ?: ""))
        }
        // JSONObject.quote turns both strings into quoted string literals with escapes. The
        // leading window.__quark check makes the call do nothing if the page has no such object.
        // For example, type x and payload {"a":1} give executeCommand("x", "{\"a\":1}").
        val script = "window.__quark && window.__quark.executeCommand(" +
            "${JSONObject.quote(patched.type)}, ${JSONObject.quote(payload)})"
        // Posted to the main dispatcher, so the script reaches the view later, not within this
        // call.
        coroutineScope.launch(dispatchers.main()) { send(script) }
        return ok()
    }

    private fun send(script: String) {
        val view = webView
        if (view == null || paused) {
            pending.addLast(script)
            return
        }
        view.evaluateJavascript(script) { }
    }

    override fun onQuarkJsState(newState: QuarkJsState) {
        state = newState
    }

    fun onWebViewPaused() {
        paused = true
    }

    /**
     * Stores the given view for later sends and flushes the queue in arrival order; a resume with
     * a different view replaces the old one.
     */
    fun onWebViewResumed(webView: WebContentView) {
        this.webView = webView
        paused = false
        while (pending.isNotEmpty()) {
            webView.evaluateJavascript(pending.removeFirst()) { }
        }
    }

    /**
     * Queued scripts are discarded, not kept for the next view; later sends queue again until a
     * resume supplies a view.
     */
    fun onWebViewDestroyed() {
        logger.debug(TAG, "Web view destroyed, ${pending.size} commands dropped")
        pending.clear()
        webView = null
    }

    private companion object {
        const val TAG = "WebViewCommandExecutor"
    }
}
