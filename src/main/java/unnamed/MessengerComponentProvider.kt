/*
 * Builds the messenger component configuration from the plugin's shared session. createComponent
 * wires callbacks that forward errors, events and opened URIs to YaMessengerPlugin, and adds
 * token, host id, header, theme and locale providers, experiment overrides and the API config. The
 * token, header, theme and locale providers read the session each time they are called, so later
 * session changes reach them. Host info and the environment, by contrast, are captured once per
 * createComponent call.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.yandex.alicekit.core.experiments.ExperimentFlag
import com.yandex.messaging.MessagingFlags
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.TokenType
import ru.yandex.pro.ya_messenger_platform.logic.models.Theme
import java.util.Locale

class MessengerComponentProvider(
    private val appContext: Context
) : ContextFactory {
    
    val platformId = "yxpro"
    private val mainHandler = Handler(Looper.getMainLooper())
    
    override fun createComponent(): ComponentConfig {
        // With no host info in the session, a production-environment fallback that is not in debug
        // mode is used.
        val hostInfo = YaMessengerPlugin.session.hostInfo
            ?: HostInfo("", null, MessengerEnvironment.PRODUCTION, false)

        // The uid is ignored, so every user resolves to the environment captured above.
        val environmentResolver = EnvironmentResolver { uid -> hostInfo.environment }

        // Events are forwarded to the plugin on the main thread
        val eventSink = object : EventSink {
            override fun onError(event: String, e: Throwable?) {
                // Posting means the callback returns at once and the plugin receives the error
                // later on the main thread, whatever thread reported it.
                mainHandler.post {
                    YaMessengerPlugin.emitError(event, e)
                }
            }

            override fun onEvent(event: String, payload: Map<String, Any?>) {
                mainHandler.post {
                    YaMessengerPlugin.emitEvent(event, payload)
                }
            }
        }

        val config = buildRequestConfig(hostInfo)

        val tokenProvider = object : TokenProvider {
            override fun getToken(): String? = YaMessengerPlugin.session.cloudToken?.token
            // Without a cloud token, the token is null and the type defaults to Fcm.
            override fun getTokenType(): TokenType = YaMessengerPlugin.session.cloudToken?.tokenType ?: TokenType.Fcm
            override fun getHostId(context: Context): String? {
                // When the session has no host id, the interface's default lookup is used.
                return YaMessengerPlugin.session.hostInfo?.hostId ?: super.getHostId(context)
            }
        }

        val uriHandler = object : UriHandler {
            override fun handleUri(uri: Uri, returnIntent: Intent?): Boolean {
                YaMessengerPlugin.emitOpenUri(uri)
                // Returning true reports every URI as handled, so all links go to the plugin
                // rather than being opened here.
                return true
            }
        }

        val mMessagingExperiments = object : ExperimentConfig() {
            // These two flags are always enabled
            override fun isFlagEnabled(flag: ExperimentFlag<Boolean?>): Boolean {
                return when(flag) {
                    MessagingFlags.Q -> true
                    MessagingFlags.s0 -> true
                    else -> super.isFlagEnabled(flag)
                }
            }
        }

        val hostUrlProvider = YaMessengerPlugin.hosts

        return ComponentConfig(
            context = appContext,
            eventSink = eventSink,
            experimentConfig = mMessagingExperiments,
            uriHandler = uriHandler,
            environmentResolver = environmentResolver,
            tokenProvider = tokenProvider,
            apiConfig = config,
            hostUrlProvider = hostUrlProvider
        )
    }
    
    private fun buildRequestConfig(hostInfo: HostInfo): ApiConfig {

        val host = hostInfo.name
        val headerProvider = createHeadersProvider()
        // A null debug flag counts as false.
        val isDebug = hostInfo.isDebug == true

        val requestSettings = RequestSettings()

        // Logging stays off even in debug mode.
        return ApiConfig(
            version = 121,
            host = host,
            isLoggingEnabled = false,
            isDebug = isDebug,
            requestSettings = requestSettings,
            headersConfig = headerProvider,
            themeProvider = { resolveThemeMode() },
            localeProvider = { resolveLocale() }
        )
    }

    /**
     * The wrapped provider returns whatever headers the session holds at the moment of each
     * request.
     */
    private fun createHeadersProvider(): HeadersConfig {
        return HeadersConfig(object : HeadersProvider {
            override fun getHeaders(): Map<String, String> {
                return YaMessengerPlugin.session.headers
            }
        })
    }

    companion object {
        
        private fun resolveThemeMode(): Int {
            // The theme resource depends on both the chosen theme and the resolved chat style.
            return Theme.resolveResId(YaMessengerPlugin.session.theme, YaMessengerPlugin.session.resolvedChatStyle)
        }
        
        private fun resolveLocale(): Locale {
            return YaMessengerPlugin.session.locale
        }
    }
}
