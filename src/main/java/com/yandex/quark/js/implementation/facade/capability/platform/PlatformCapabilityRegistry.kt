/*
 * Keeps a table of platform capabilities and mirrors it to the JS side as commands sent through
 * CommandExecutor. Registration events add or remove entries and attach a listener that forwards
 * each capability's state changes and events as commands. The lifecycle state decides whether any
 * command is sent: on CONNECTED every stored capability is registered, followed by a notify-all
 * command, and on DESTROYED the table and listeners are dropped. Incoming directives go to the
 * stored capability's handler. The map and the lifecycle handling run inside synchronized(this).
 */
package com.yandex.quark.js.implementation.facade.capability.platform

import com.yandex.quark.capability.Capability
import com.yandex.quark.capability.CapabilityId
import com.yandex.quark.capability.CapabilityListener
import com.yandex.quark.capability.CapabilityRegistrationEvent
import com.yandex.quark.capability.CapabilityRegistrationEventConsumer
import com.yandex.quark.capability.Data
import com.yandex.quark.capability.Directive
import com.yandex.quark.capability.LocalCapability
import com.yandex.quark.js.QuarkJsLifecycleObserver
import com.yandex.quark.js.QuarkJsState
import com.yandex.quark.js.command.Command
import com.yandex.quark.js.command.CommandExecutor
import com.yandex.quark.logger.Logger
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Result
import com.yandex.quark.utils.getOrNull

internal class PlatformCapabilityRegistry(
    private val logger: Logger,
    private val commandExecutor: CommandExecutor,
) : CapabilityRegistrationEventConsumer, QuarkJsLifecycleObserver {

    /**
     * Read by every send method, including calls from capability listeners, so they see the newest
     * lifecycle state.
     */
    @Volatile
    private var canInteractWithQuarkJs: Boolean = false
    /**
     * Filled even while disconnected, so the CONNECTED handler can register entries that arrived
     * earlier.
     */
    private val capabilities = mutableMapOf<CapabilityId, Capability>()
    /**
     * Has an entry only when registerListener returned a value for that capability.
     */
    private val listenerDisposables = mutableMapOf<CapabilityId, Disposable>()

    /**
     * Does nothing while disconnected; a failed command is only logged, and the entry stays in the
     * local table.
     */
    private fun registerCapability(capability: Capability) {
        if (!canInteractWithQuarkJs) {
            return
        }

        // isLocal comes from the runtime type, so a LocalCapability is flagged without any extra
        // field.
        val result = commandExecutor.executeCommand(
            command = Command.RegisterPlatformCapabilityCommand(
                id = capability.id.rawValue,
                initialState = capability.currentState.jsonRepresentation,
                supportedDirectives = capability.directiveHandler.supportedDirectives.map { it.rawValue },
                isLocal = capability is LocalCapability,
            )
        )
        (result as? Result.Failure)?.error?.let {
            logger.error(TAG, "Failed to register platform capability ${capability.id}: ${it.message}")
        }
    }

    /**
     * Drops the event while disconnected; it is not queued for later.
     */
    private fun sendEvent(capabilityId: CapabilityId, event: Data) {
        if (!canInteractWithQuarkJs) {
            return
        }

        val data = event.jsonRepresentation
        // A null JSON form means the data can't be sent, so it is logged and skipped.
        if (data == null) {
            logger.error(TAG, "Failed to send event for $capabilityId: Json format unsupported")
            return
        }
        val result = commandExecutor.executeCommand(
            command = Command.SendPlatformCapabilityEventCommand(
                capabilityId = capabilityId.rawValue,
                event = data,
            )
        )
        (result as? Result.Failure)?.error?.let {
            logger.error(TAG, "Failed to send event for capability $capabilityId: ${it.message}")
        }
    }

    /**
     * Same gate and null handling as sendEvent, but a new state is sent instead of an event.
     */
    private fun sendNewState(capabilityId: CapabilityId, state: Data) {
        if (!canInteractWithQuarkJs) {
            return
        }

        val serializedState = state.jsonRepresentation
        if (serializedState == null) {
            logger.error(TAG, "Failed to send new state for capability $capabilityId: Json format unsupported")
            return
        }
        val result = commandExecutor.executeCommand(
            command = Command.SendPlatformCapabilityStateCommand(
                capabilityId = capabilityId.rawValue,
                newState = serializedState,
            )
        )
        (result as? Result.Failure)?.error?.let {
            logger.error(TAG, "Failed to send new state for capability $capabilityId: ${it.message}")
        }
    }

    private fun unregisterCapability(id: CapabilityId) {
        if (!canInteractWithQuarkJs) {
            return
        }

        val result = commandExecutor.executeCommand(
            command = Command.UnregisterPlatformCapabilityCommand(
                id = id.rawValue,
            )
        )
        (result as? Result.Failure)?.error?.let {
            logger.error(TAG, "Failed to unregister platform capability $id: ${it.message}")
        }
    }

    override fun consumeCapabilityRegistrationEvent(event: CapabilityRegistrationEvent) {
        synchronized(this) {
            when (event) {
                is CapabilityRegistrationEvent.Registered -> {
                    val capabilityId = event.capability.id
                    // The first registration wins; a second one with the same id gets no listener
                    // and no command.
                    if (capabilities.containsKey(capabilityId)) {
                        logger.warn(TAG, "Attempt to register duplicate platform capability $capabilityId")
                        return
                    }
                    capabilities[capabilityId] = event.capability
                    // The listener holds the id, and every send goes through the connection check
                    // at the moment it fires.
                    event.capability.registerListener(
                        listener = object : CapabilityListener {
                            override fun onStateChanged(newState: Data) {
                                sendNewState(capabilityId, newState)
                            }

                            override fun onEvent(data: Data) {
                                sendEvent(capabilityId, data)
                            }
                        },
                    ).getOrNull()?.let { listenerDisposables[capabilityId] = it }
                    // Runs after storing, so while disconnected this is a no-op and the entry is
                    // sent later on CONNECTED.
                    registerCapability(event.capability)
                }
                is CapabilityRegistrationEvent.Unregistered -> {
                    val capabilityId = event.capability.id
                    // Disposed first so the removed capability stops forwarding state and events.
                    listenerDisposables.remove(capabilityId)?.dispose()
                    // Unregister is sent only for an id that was in the table while connected.
                    if (capabilities.remove(event.capability.id) != null && canInteractWithQuarkJs) {
                        unregisterCapability(capabilityId)
                    }
                }
            }
        }
    }

    /**
     * A directive for an unknown id is logged and dropped; the handler runs while holding this
     * object's lock.
     */
    fun handleDirective(
        capabilityId: CapabilityId,
        directive: Directive,
    ) {
        synchronized(this) {
            val capability = capabilities[capabilityId]
            if (capability == null) {
                logger.warn(TAG, "Drop unsupported directive ${directive.name} for capability $capabilityId")
                return
            }

            capability.directiveHandler.handle(directive)
        }
    }

    override fun onQuarkJsState(newState: QuarkJsState) {
        synchronized(this) {
            when (newState) {
                QuarkJsState.DESTROYED -> {
                    canInteractWithQuarkJs = false
                    // The table is emptied, so a later CONNECTED registers nothing from before
                    // until new Registered events arrive.
                    capabilities.clear()
                    listenerDisposables.values.forEach { it.dispose() }
                    listenerDisposables.clear()
                }
                QuarkJsState.CONNECTED -> {
                    // Set before the loop because registerCapability returns early while the flag
                    // is false.
                    canInteractWithQuarkJs = true
                    capabilities.values.forEach {
                        registerCapability(it)
                    }
                    // Its result is not checked.
                    commandExecutor.executeCommand(
                        command = Command.NotifyAllMainPlatformCapabilitiesAddedCommand,
                    )
                }
                // The table and listeners are kept, so a later CONNECTED registers the same
                // capabilities again.
                QuarkJsState.NOT_CONNECTED -> canInteractWithQuarkJs = false
                QuarkJsState.CONNECTING -> Unit
            }
        }
    }

    companion object {
        private const val TAG = "PlatformCapabilityRegistry"
    }
}
