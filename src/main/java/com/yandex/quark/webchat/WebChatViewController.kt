package com.yandex.quark.webchat

import android.view.View

import com.yandex.quark.webchat.deeplink.DeeplinkPayload
import com.yandex.quark.webchat.navigation.WebChatNavigator
import com.yandex.quark.webchat.webview.WebChatViewState

import kotlinx.coroutines.flow.StateFlow

/**
 * Контроллер для управления webview чата
 */
interface WebChatViewController {

    /**
     * Корневой вью веб-чата
     */
    val view: View

    /**
     * Состояние веб-чата
     */
    val viewState: StateFlow<WebChatViewState>

    /**
     * Навигатор для управления веб-чатом
     */
    val navigator: WebChatNavigator

    fun clearState()

    /**
     * Вызвать, когда webview больше не нужен
     */
    fun destroy()

    fun process(deeplinkPayload: DeeplinkPayload)
}
