/*
 * Keeps the capabilities registered from the JS side in a state flow keyed by id, and the provider
 * view maps that flow to a set of its values. A directive sent to one of these capabilities is
 * converted to JSON and passed to the command executor as a web-directive command carrying the
 * capability id, directive name and payload. A state update for an id goes to the matching
 * capability, which notifies its listeners. When the JS side reports NOT_CONNECTED or DESTROYED,
 * all registrations are cleared.
 */
package com.yandex.quark.js.implementation.facade.capability.web

import com.yandex.quark.capability.Capability
import com.yandex.quark.capability.CapabilityId
import com.yandex.quark.capability.Data
import com.yandex.quark.capability.Directive
import com.yandex.quark.js.QuarkJsLifecycleObserver
import com.yandex.quark.js.QuarkJsState
import com.yandex.quark.js.command.Command
import com.yandex.quark.js.command.CommandExecutor
import com.yandex.quark.js.command.CommandExecutorError
import com.yandex.quark.logger.Logger
import com.yandex.quark.platform.utils.directive.DirectiveError
import com.yandex.quark.platform.utils.directive.asJsonDirective
import com.yandex.quark.platform.utils.json.JsonConverter
import com.yandex.quark.utils.Result
import com.yandex.quark.utils.extension.mutate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

internal class WebCapabilityRegistry(
    private val logger: Logger,
    private val commandExecutor: CommandExecutor,
    private val jsonConverter: JsonConverter
) : WebCapabilitiesProvider, QuarkJsLifecycleObserver {
    /**
     * Keyed by capability id; register keeps at most one capability per id.
     */
    private val _webCapabilities = MutableStateFlow<Map<CapabilityId, WebCapability>>(emptyMap())

    override val webCapabilities: Flow<Set<Capability>> =
        _webCapabilities.map { it.values.toSet() }

    /**
     * If the directive cannot be converted to JSON, a warning is logged and the directive is
     * dropped. If the command fails, the failure is only logged and nothing is retried.
     */
    private fun handleDirective(capabilityId: CapabilityId, directive: Directive) {
        when (val result = directive.asJsonDirective(jsonConverter)) {
            is Result.Success -> {
                val jsonPayload: String = result.obj
                val commandResult = commandExecutor.executeCommand(
                    Command.HandleWebDirectiveCommand(
                        capabilityId.rawValue,
                        directive.name.rawValue,
                        jsonPayload
                    )
                )
                (commandResult as? Result.Failure)?.error?.let { error: CommandExecutorError ->
                    logger.error(
                        TAG,
                        "Failed to serialize handle web directive payload: ${error.message}"
                    )
                }
            }
            is Result.Failure -> {
                val error: DirectiveError = result.error
                logger.warn(
                    TAG,
                    "Impossible handle directive ${directive.name}: ${error.message}!"
                )
            }
        }
    }

    @Synchronized
    fun notifyStateChanged(capabilityId: CapabilityId, newState: Data) {
        // Updates for unknown or already removed ids find nothing here and are dropped with a
        // warning.
        val capability = _webCapabilities.value[capabilityId]

        if (capability != null) {
            // Setting the state notifies the capability's listeners synchronously, while the
            // registry's lock is still held.
            capability.currentState = newState
        } else {
            logger.warn(TAG, "State was not delivered because there is no capability with id = $capabilityId")
        }
    }

    // Registered web capabilities are dropped once the JS side is disconnected or destroyed
    @Synchronized
    override fun onQuarkJsState(newState: QuarkJsState) {
        when (newState) {
            QuarkJsState.NOT_CONNECTED -> {
                _webCapabilities.value = emptyMap()
            }
            // The connecting and connected states keep whatever is registered.
            QuarkJsState.CONNECTING -> Unit
            QuarkJsState.CONNECTED -> Unit
            QuarkJsState.DESTROYED -> {
                _webCapabilities.value = emptyMap()
            }
        }
    }

    @Synchronized
    fun register(capabilityInfo: WebCapabilityInfo) {
        // A second register with an id that is already present is ignored, so the first capability
        // and its listeners stay in place.
        if (_webCapabilities.value.containsKey(capabilityInfo.id)) {
            logger.warn(
                TAG,
                "Attempt to register already registered web capability with id = ${capabilityInfo.id}"
            )
            return
        }

        // The callback captures the id, so every directive from this capability is sent with it.
        val capability = WebCapability(capabilityInfo) { directive ->
            handleDirective(capabilityInfo.id, directive)
        }

        _webCapabilities.mutate {
            put(capability.id, capability)
        }
    }

    @Synchronized
    fun unregister(capabilityId: CapabilityId) {
        // Removing an id that is not registered leaves the map unchanged.
        _webCapabilities.mutate {
            remove(capabilityId)
        }
    }

    private companion object {
        const val TAG = "WebCapabilityRegistry"
    }
}
