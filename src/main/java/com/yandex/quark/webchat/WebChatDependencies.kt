/*
 * Bundles what the web chat needs. The authorization URL factory, file chooser launcher and
 * initial properties must be passed in. The web view provider, cookie manager, params, dynamic
 * query parameters, theme arguments and chat settings delegate fall back to defaults, and three of
 * those defaults are RestrictedDependencyKind or RestrictedParametrizedDependencyKind values.
 */
package com.yandex.quark.webchat

import com.yandex.quark.contracts.web.filechooser.FileChooserLauncher
import com.yandex.quark.setup.RestrictedDependencyKind
import com.yandex.quark.setup.RestrictedParametrizedDependencyKind
import com.yandex.quark.themes.defaults.DefaultWebChatUiThemeArgs
import com.yandex.quark.webchat.auth.AuthorizationUrlFactory
import com.yandex.quark.webchat.capability.settings.AliceChatSettingsDelegate
import com.yandex.quark.webchat.cookie.WebCookieManager
import com.yandex.quark.webchat.params.WebChatInitialProperties
import com.yandex.quark.webchat.params.WebChatParams
import com.yandex.quark.webchat.webview.DefaultWebContentViewParams
import com.yandex.quark.webchat.webview.WebViewProvider

/**
 * Default arguments are evaluated on each construction, so every instance built without
 * webViewProvider gets its own DefaultWebContentViewParams object.
 */
class WebChatDependencies(
    val authorizationUrlFactory: AuthorizationUrlFactory,
    val fileChooserLauncher: FileChooserLauncher,
    val initialProperties: WebChatInitialProperties,
    val webViewProvider: RestrictedParametrizedDependencyKind<WebViewProvider, DefaultWebContentViewParams> =
        RestrictedParametrizedDependencyKind.Default(DefaultWebContentViewParams()),
    val webCookieManager: RestrictedDependencyKind<WebCookieManager> = RestrictedDependencyKind.Default,
    val params: WebChatParams = WebChatParams(),
    val webChatDynamicQueryParams: WebChatDynamicQueryParams = WebChatDynamicQueryParams.Default,
    val themeArgs: DefaultWebChatUiThemeArgs = DefaultWebChatUiThemeArgs(),
    val aliceChatSettingsDelegate: RestrictedDependencyKind<AliceChatSettingsDelegate> = RestrictedDependencyKind.Default
)
