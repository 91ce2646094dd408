/*
 * Dependency type with no members, produced through its Builder.
 */
package com.yandex.messaging.input.voice

interface VoiceMessageInputPluginDependencies {

    interface Builder {
        fun build(): VoiceMessageInputPluginDependencies
    }
}
