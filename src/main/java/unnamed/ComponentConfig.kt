package unnamed

import android.content.Context

/**
 * What a host app gives the messenger SDK when it starts it (MessengerComponentProvider builds it):
 * where events and errors go, the experiments, who opens links, the environment of each account,
 * the push token, the backend's settings and hosts.
 */
class ComponentConfig(
    val context: Context,
    val eventSink: EventSink,
    val experimentConfig: ExperimentConfig,
    val uriHandler: UriHandler,
    val environmentResolver: EnvironmentResolver,
    val tokenProvider: TokenProvider,
    val apiConfig: ApiConfig,
    val hostUrlProvider: HostUrlProvider,
)

/** The same configuration, as SdkComponent's builder and ContextFactory name it. */
typealias SdkConfiguration = ComponentConfig
typealias MessengerComponent = ComponentConfig
