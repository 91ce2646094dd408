/*
 * Supplies the AudioPlayer, using the provider PluginsController creates when one exists and
 * otherwise a StubAudioPlayer built from the context.
 */
package com.yandex.messaging.audio

import android.content.Context

import javax.inject.Provider as BrickProvider
import unnamed.Features
import unnamed.PluginsController

fun interface AudioPlayerProvider : BrickProvider<AudioPlayer> {
    override fun get(): AudioPlayer

    object DepsModule {
        fun provideAudioPlayer(
            context: Context,
            deps: AudioPlayerPluginDependencies.Builder
        ): AudioPlayer {
            val provider: AudioPlayerProvider? = PluginsController().create(Features.AudioPlayer, deps::build)
            // With no plugin provider, the fallback lambda builds a new stub player each time this
            // is called.
            return (provider ?: AudioPlayerProvider { createPlayer(context) }).get()
        }

        private fun createPlayer(context: Context): AudioPlayer = StubAudioPlayer(context)
    }
}
