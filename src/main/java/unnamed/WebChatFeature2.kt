/*
 * Assembles a web chat module from no-op collaborators and a process-wide file chooser, and ties
 * that chooser to the current activity. createModule builds dependencies around a Passport-based
 * authorization URL factory. It then obtains the webview provider, cookie manager and settings
 * delegate by calling make on the dependency fields with local factory functions, and passes
 * everything to WebChatModule.create. The chooser lives in the companion, so every module created
 * here shares it, and registerActivity and unregisterActivity act on all of them.
 */
package unnamed

import android.app.Activity
import android.content.Context
import androidx.activity.ComponentActivity
import com.yandex.quark.analytics.impl.NullMetrica
import com.yandex.quark.contracts.web.filechooser.FileChooserLauncher
import com.yandex.quark.setup.make
import com.yandex.quark.utils.Dispatchers
import com.yandex.quark.webchat.WebChatDependencies
import com.yandex.quark.webchat.WebChatModule
import com.yandex.quark.webchat.capability.settings.AliceChatSettingsDelegate
import com.yandex.quark.webchat.cookie.WebCookieManager
import com.yandex.quark.webchat.params.WebChatInitialProperties
import com.yandex.quark.webchat.params.WebChatParams
import com.yandex.quark.webchat.webview.DefaultWebContentViewParams
import com.yandex.quark.webchat.webview.WebViewProvider
import kotlinx.coroutines.CoroutineScope
import ru.yandex.flutter_quark.chat.PassportAuthorizationUrlFactory

class WebChatFeature {

    companion object {

        /**
         * Created once with a no-op delegate and handed to every module this class builds. The
         * setter is private, so only this class can replace it.
         */
        var fileChooserLauncher = FileChooserLauncher.default(NoopQuarkDelegate())
            private set

        fun createModule(context: Context, coroutineScope: CoroutineScope): WebChatModule {
            // Builds the default webview provider from a no-op delegate, a URL opener that opens
            // nothing, and null metrics.
            fun createWebViewProvider(
                params: DefaultWebContentViewParams,
            ): WebViewProvider {
                return WebViewProvider.createDefault(
                    NoopQuarkDelegate(),
                    NoopUrlOpener(),
                    NullMetrica(),
                    false,
                )
            }

            fun createCookieManager(): WebCookieManager {
                return WebCookieManager.system(NoopQuarkDelegate())
            }

            fun createSettingsDelegate(): AliceChatSettingsDelegate {
                return NoOpAliceChatSettingsDelegate()
            }

            // Passport API instance created from the context, which feeds the authorization URL
            // factory.
            val passportApi = com.yandex.passport.api.PassportApiFacade.create(context)
            // Initial properties mark the chat as non-embedded, with no theme or locale set, and
            // name the source application by a fixed string.
            val webChatDependencies = WebChatDependencies(
                authorizationUrlFactory = PassportAuthorizationUrlFactory(passportApi),
                fileChooserLauncher = fileChooserLauncher,
                initialProperties = WebChatInitialProperties(
                    isEmbedded = false,
                    theme = null,
                    locale = null,
                    sourceApplication = "yandex_pro",
                ),
            )

            val webViewProvider = webChatDependencies.webViewProvider.make(::createWebViewProvider)
            // Despite its name, this holds the cookie manager and is passed below as
            // cookieManager.
            val settingsProvider = webChatDependencies.webCookieManager.make(::createCookieManager)
            val aliceChatSettingsDelegate = webChatDependencies.aliceChatSettingsDelegate.make(::createSettingsDelegate)

            // Dispatchers always come from Dispatchers.default().
            return WebChatModule.create(
                context = context,
                coroutineScope = coroutineScope,
                webViewProvider = webViewProvider,
                cookieManager = settingsProvider,
                authorizationUrlFactory = webChatDependencies.authorizationUrlFactory,
                fileChooserLauncher = webChatDependencies.fileChooserLauncher,
                initialProperties = webChatDependencies.initialProperties,
                aliceChatSettingsDelegate = aliceChatSettingsDelegate,
                webChatDynamicQueryParams = webChatDependencies.webChatDynamicQueryParams,
                dispatchers = Dispatchers.default(),
                webChatParams = WebChatParams()
            )
        }

        /**
         * Only ComponentActivity instances initialize the shared chooser. Other activities are
         * skipped without any error.
         */
        fun registerActivity(activity: Activity) {
            if (activity is ComponentActivity) {
                fileChooserLauncher.initialize(activity)
            }
        }

        /**
         * Takes no activity argument, so it acts on the shared chooser as a whole, for every
         * module that uses it.
         */
        fun unregisterActivity() {
            fileChooserLauncher.unregister()
        }
    }
}
