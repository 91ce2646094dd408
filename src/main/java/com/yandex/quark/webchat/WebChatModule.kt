/*
 * Defines the public entry point that builds a web chat module and exposes its chat feature. Both
 * factory functions end in the same WebChatModuleImpl constructor. The first takes every
 * collaborator explicitly and lets the implementation create its own metrica and logger. The
 * second takes a dependencies bundle plus a URL opener and fills in the web view provider, cookie
 * manager and settings delegate through make. In the second path one BufferingMetrica and one
 * ProxyLogger are created up front and handed to both the built-in web view provider and the
 * module, so both write into the same instances.
 */
package com.yandex.quark.webchat

import android.content.Context
import com.yandex.quark.analytics.BufferingMetrica
import com.yandex.quark.contracts.QuarkModule
import com.yandex.quark.contracts.UrlOpener
import com.yandex.quark.contracts.web.filechooser.FileChooserLauncher
import com.yandex.quark.logger.ProxyLogger
import com.yandex.quark.setup.make
import com.yandex.quark.themes.defaults.DefaultWebChatUiThemeArgs
import com.yandex.quark.utils.Dispatchers
import com.yandex.quark.utils.annotation.ExperimentalAPI
import com.yandex.quark.webchat.auth.AuthorizationUrlFactory
import com.yandex.quark.webchat.capability.settings.AliceChatSettingsDelegate
import com.yandex.quark.webchat.capability.settings.internal.DummyAliceChatSettingsDelegate
import com.yandex.quark.webchat.cookie.WebCookieManager
import com.yandex.quark.webchat.params.WebChatInitialProperties
import com.yandex.quark.webchat.params.WebChatParams
import com.yandex.quark.webchat.webview.WebViewProvider
import kotlinx.coroutines.CoroutineScope

/**
 * Module contract whose only addition over QuarkModule is the chat feature; instances come from
 * the companion's create functions.
 */
public interface WebChatModule : QuarkModule {

    /**
     * In WebChatModuleImpl this is created once, when the module is constructed.
     */
    public val webChat: WebChatFeature

    public companion object {
        /** Создаёт модуль [WebChatModule] с переданными зависимостями. */
        @Suppress("LongParameterList")
        public fun create(
            context: Context,
            coroutineScope: CoroutineScope,
            webViewProvider: WebViewProvider,
            cookieManager: WebCookieManager,
            authorizationUrlFactory: AuthorizationUrlFactory,
            fileChooserLauncher: FileChooserLauncher,
            initialProperties: WebChatInitialProperties,
            aliceChatSettingsDelegate: AliceChatSettingsDelegate,
            webChatDynamicQueryParams: WebChatDynamicQueryParams,
            dispatchers: Dispatchers = Dispatchers.default(),
            webChatParams: WebChatParams = WebChatParams(),
            themeArgs: DefaultWebChatUiThemeArgs = DefaultWebChatUiThemeArgs(),
        ): WebChatModule {
            // No metrica or logger is passed here, so the implementation's defaults create a fresh
            // BufferingMetrica and ProxyLogger for this module alone.
            return WebChatModuleImpl(
                context = context,
                coroutineScope = coroutineScope,
                dispatchers = dispatchers,
                webViewProvider = webViewProvider,
                cookieManager = cookieManager,
                authorizationUrlFactory = authorizationUrlFactory,
                webChatParams = webChatParams,
                webChatDynamicQueryParams = webChatDynamicQueryParams,
                fileChooserLauncher = fileChooserLauncher,
                initialProperties = initialProperties,
                themeArgs = themeArgs,
                aliceChatSettingsDelegate = aliceChatSettingsDelegate,
            )
        }

        /**
         * Создаёт модуль [WebChatModule] из зависимостей [webChatDependencies].
         *
         * @param urlOpener интерфейс для открытия ссылок.
         * @param webChatDependencies зависимости всего чата, необходимые для работы.
         * @param coroutineScope основная корутина.
         * @param dispatchers диспатчеры для основной корутины и для логирования.
         */
        @ExperimentalAPI
        public fun create(
            context: Context,
            urlOpener: UrlOpener,
            webChatDependencies: WebChatDependencies,
            coroutineScope: CoroutineScope,
            dispatchers: Dispatchers = Dispatchers.default()
        ): WebChatModule {
            // Created before the module so the same metrica and logger instances can be captured
            // by the web view provider lambda below and also passed to the module.
            val metrica = BufferingMetrica()
            val internalLogger = ProxyLogger()

            // The web view provider, cookie manager and settings delegate each go through make
            // with a lambda. The web view lambda builds the built-in provider from the shared
            // logger and metrica, the URL opener and the webDebuggingEnabled flag of the params it
            // receives. The cookie lambda uses the system cookie manager, and the settings lambda
            // uses DummyAliceChatSettingsDelegate. The remaining fields are passed from the bundle
            // as they are.
            return WebChatModuleImpl(
                context = context,
                coroutineScope = coroutineScope,
                dispatchers = dispatchers,
                webViewProvider = webChatDependencies.webViewProvider.make { params ->
                    WebViewProvider.createDefault(
                        logger = internalLogger,
                        urlOpener = urlOpener,
                        metrica = metrica,
                        debuggingEnabled = params.webDebuggingEnabled,
                    )
                },
                cookieManager = webChatDependencies.webCookieManager.make { WebCookieManager.system() },
                authorizationUrlFactory = webChatDependencies.authorizationUrlFactory,
                webChatParams = webChatDependencies.params,
                webChatDynamicQueryParams = webChatDependencies.webChatDynamicQueryParams,
                fileChooserLauncher = webChatDependencies.fileChooserLauncher,
                initialProperties = webChatDependencies.initialProperties,
                themeArgs = webChatDependencies.themeArgs,
                aliceChatSettingsDelegate = webChatDependencies.aliceChatSettingsDelegate
                    .make { DummyAliceChatSettingsDelegate() },
                metrica = metrica,
                logger = internalLogger,
            )
        }
    }
}
