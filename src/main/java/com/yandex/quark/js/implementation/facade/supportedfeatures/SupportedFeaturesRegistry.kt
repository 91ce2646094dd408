/*
 * Keeps the most recent supported-feature set and sends it as a RegisterSupportedFeaturesCommand
 * whenever QuarkJs can receive it. consumeSupportedFeatures always stores the list but sends it at
 * once only while connected. onQuarkJsState sets the connection flag and, on CONNECTED, replays
 * the stored list, so features that arrive before the connection are sent once it is made.
 * DESTROYED also drops the stored list, so a later CONNECTED sends nothing until new features are
 * consumed.
 */
package com.yandex.quark.js.implementation.facade.supportedfeatures

import com.yandex.quark.contracts.internal.supportedfeatures.AllSupportedFeaturesConsumer
import com.yandex.quark.features.SupportedFeature
import com.yandex.quark.js.QuarkJsLifecycleObserver
import com.yandex.quark.js.QuarkJsState
import com.yandex.quark.js.command.Command
import com.yandex.quark.js.command.CommandExecutor

/**
 * Handles supported features
 * On QuarkJs CONNECTED immediately sends Command.RegisterSupportedFeaturesCommand
 * On new feature set received it broadcast them to QuarkJs
 */
internal class SupportedFeaturesRegistry(
    private val commandExecutor: CommandExecutor,
) : QuarkJsLifecycleObserver, AllSupportedFeaturesConsumer {
    /**
     * Volatile so that a flag written by state callbacks is visible when consumeSupportedFeatures
     * reads it, which may happen on another thread.
     */
    @Volatile
    private var canInteractWithQuarkJs: Boolean = false
    private var supportedFeatures: List<SupportedFeature>? = null

    /**
     * Sends each feature as its string representation, in the order of the list.
     */
    private fun registerSupportedFeatures(features: List<SupportedFeature>) {
        commandExecutor.executeCommand(
            Command.RegisterSupportedFeaturesCommand(features.map { it.stringRepresentation })
        )
    }

    override fun consumeSupportedFeatures(supportedFeatures: Set<SupportedFeature>) {
        val features = supportedFeatures.toList()
        this.supportedFeatures = features
        if (canInteractWithQuarkJs) {
            registerSupportedFeatures(features)
        }
    }

    override fun onQuarkJsState(newState: QuarkJsState) {
        when (newState) {
            QuarkJsState.CONNECTING -> {
                // no-ops
            }
            QuarkJsState.CONNECTED -> {
                canInteractWithQuarkJs = true
                // Null when nothing has been consumed yet or after DESTROYED; in that case no
                // command is sent.
                supportedFeatures?.let(::registerSupportedFeatures)
            }
            QuarkJsState.NOT_CONNECTED -> {
                canInteractWithQuarkJs = false
            }
            QuarkJsState.DESTROYED -> {
                canInteractWithQuarkJs = false
                supportedFeatures = null
            }
        }
    }
}
