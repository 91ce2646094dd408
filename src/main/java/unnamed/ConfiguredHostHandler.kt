package unnamed

import com.yandex.messaging.MessengerEnvironment

/**
 * A backend service's host per environment, as MessengerHostEnvironment picks the tools host: the
 * configured production host in PRODUCTION and the configured testing host in TESTING, each
 * falling back to the service's fixed host; every other environment uses the fixed host.
 */
abstract class ConfiguredHostHandler(
    private val hostProvider: HostsProvider,
    private val fixedHost: String,
) : MessengerEnvironment.Visitor<String> {

    override fun getFallbackTestingHost(): String = fixedHost

    override fun getProductionHost(): String = fixedHost

    override fun getDefaultHost(): String = fixedHost

    override fun getPrimaryHost(): String = hostProvider.hosts?.production ?: fixedHost

    override fun getTestingHost(): String = hostProvider.hosts?.testing ?: fixedHost

    override fun getFallbackHost(): String = fixedHost
}
