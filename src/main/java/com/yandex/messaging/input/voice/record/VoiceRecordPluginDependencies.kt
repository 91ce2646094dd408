/*
 * Declares the services a voice recording plugin receives through its Builder. These include
 * identity and chat context, messaging and backend configuration, audio focus, the hosting
 * activity, connection status, speech recognition, a file cache, analytics, chat info lookup,
 * coroutine scopes and experiment settings.
 */
package com.yandex.messaging.input.voice.record

import android.app.Activity
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.GetChatInfoUseCase
import com.yandex.messaging.internal.backendconfig.BackendConfigBridge
import unnamed.AudioFocusManager
import unnamed.MessengerAnalytics
import unnamed.ConnectionStatusHolder
import unnamed.CoroutineScopeFactory
import unnamed.ExperimentConfig
import unnamed.FileCacheHelper
import unnamed.IdentityProvider
import unnamed.MessagingConfiguration
import unnamed.SpeechKitProvider

interface VoiceRecordPluginDependencies {

    interface Builder {
        /**
         * Each implementation decides whether repeated calls share instances.
         */
        fun build(): VoiceRecordPluginDependencies
    }

    val identityProvider: IdentityProvider

    val chatRequest: ChatRequest

    val messagingConfiguration: MessagingConfiguration

    val audioFocusManager: AudioFocusManager

    val activity: Activity

    val connectionStatusHolder: ConnectionStatusHolder

    val speechKitProvider: SpeechKitProvider

    val cacheManager: FileCacheHelper

    val backendConfig: BackendConfigBridge

    val analytics: MessengerAnalytics

    val getChatInfoUseCase: GetChatInfoUseCase

    val coroutineScopes: CoroutineScopeFactory

    val experimentConfig: ExperimentConfig
}
