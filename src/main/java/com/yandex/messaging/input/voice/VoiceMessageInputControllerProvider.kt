/*
 * Supplies one VoiceMessageInputController per provider instance. The first get() asks
 * PluginsController for the voice message plugin and falls back to a stub when no plugin instance
 * is returned.
 */
package com.yandex.messaging.input.voice

import javax.inject.Provider as BrickProvider
import unnamed.Features
import unnamed.PluginsController
import unnamed.VoiceMessageInputController

class VoiceMessageInputControllerProvider(
    private val dependencies: VoiceMessageInputPluginDependencies.Builder
) : BrickProvider<VoiceMessageInputController> {

    override fun get(): VoiceMessageInputController = controller
    /**
     * Lazy, so the plugin is probed once, on the first get(), and later calls return the same
     * controller.
     */
    private val controller: VoiceMessageInputController by lazy { createController() }

    private fun createController(): VoiceMessageInputController = probePlugin() ?: VoiceMessageInputControllerStub()

    private fun probePlugin(): VoiceMessageInputController? {
        return PluginsController().create(Features.VoiceMessageInput) {
            dependencies.build()
        }
    }
}
