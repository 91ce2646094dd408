/*
 * Implements the module by building one chat feature from all constructor arguments and driving it
 * through the module lifecycle. prepare registers the feature in the given registry and, only
 * after that succeeds, has the feature register its internal capabilities. start tells the feature
 * it has started. Both return futures that are already completed, so the work runs synchronously
 * on the calling thread.
 */
package com.yandex.quark.webchat

import android.content.Context
import com.yandex.quark.analytics.BufferingMetrica
import com.yandex.quark.contracts.FeatureRegistry
import com.yandex.quark.contracts.ModuleError
import com.yandex.quark.contracts.web.filechooser.FileChooserLauncher
import com.yandex.quark.logger.ProxyLogger
import com.yandex.quark.themes.defaults.DefaultWebChatUiThemeArgs
import com.yandex.quark.utils.Dispatchers
import com.yandex.quark.utils.Result
import com.yandex.quark.utils.ok
import com.yandex.quark.webchat.auth.AuthorizationUrlFactory
import com.yandex.quark.webchat.capability.settings.AliceChatSettingsDelegate
import com.yandex.quark.webchat.cookie.WebCookieManager
import com.yandex.quark.webchat.params.WebChatInitialProperties
import com.yandex.quark.webchat.params.WebChatParams
import com.yandex.quark.webchat.webview.WebViewProvider
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future
import kotlinx.coroutines.CoroutineScope

/**
 * metrica and logger default to new instances when a caller does not supply shared ones.
 */
@Suppress("LongParameterList")
public class WebChatModuleImpl(
    context: Context,
    coroutineScope: CoroutineScope,
    dispatchers: Dispatchers,
    webViewProvider: WebViewProvider,
    cookieManager: WebCookieManager,
    authorizationUrlFactory: AuthorizationUrlFactory,
    webChatParams: WebChatParams,
    webChatDynamicQueryParams: WebChatDynamicQueryParams,
    fileChooserLauncher: FileChooserLauncher,
    initialProperties: WebChatInitialProperties,
    themeArgs: DefaultWebChatUiThemeArgs,
    aliceChatSettingsDelegate: AliceChatSettingsDelegate,
    metrica: BufferingMetrica = BufferingMetrica(),
    logger: ProxyLogger = ProxyLogger(),
) : WebChatModule {
    /**
     * Built eagerly in the property initializer, so every collaborator is bound before prepare or
     * start can run.
     */
    override val webChat = WebChatFeatureImpl(
        context = context,
        coroutineScope = coroutineScope,
        dispatchers = dispatchers,
        webViewProvider = webViewProvider,
        authorizationUrlFactory = authorizationUrlFactory,
        cookieManager = cookieManager,
        webChatParams = webChatParams,
        webChatDynamicQueryParams = webChatDynamicQueryParams,
        fileChooserLauncher = fileChooserLauncher,
        webChatInitialProperties = initialProperties,
        themeArgs = themeArgs,
        aliceChatSettingsDelegate = aliceChatSettingsDelegate,
        metrica = metrica,
        logger = logger,
    )

    override fun prepare(featureRegistry: FeatureRegistry): Future<Result<Unit, ModuleError>> {
        return CompletableFuture.completedFuture(
            featureRegistry
                .register(webChat)
                .mapFailure {
                    // Any registration failure becomes the same FailedToStart error, so the
                    // registry's own failure detail is not carried over.
                    ModuleError.FailedToStart("Fail to register WebChatFeature")
                }
                .mapSuccess {
                    // Runs only on the success branch, so capabilities are never registered for a
                    // feature the registry rejected; its return value becomes the success value.
                    webChat.registerInternalCapabilities()
                }
        )
    }

    override fun start(featureRegistry: FeatureRegistry): Future<Result<Unit, ModuleError>> {
        webChat.notifyStarted()
        return CompletableFuture.completedFuture(ok())
    }
}
