/*
 * Supplies a host name for each visited messenger environment; every case returns one fixed host
 * except primary and testing, which prefer the provider's hosts.
 */
package unnamed

import com.yandex.messaging.MessengerEnvironment

class MessengerHostEnvironment(
    private val hostProvider: HostsProvider,
) : MessengerEnvironment.Visitor<String> {

    override fun getFallbackTestingHost(): String {
        return "tools.messenger.example"
    }

    override fun getProductionHost(): String {
        return "tools.messenger.example"
    }

    override fun getDefaultHost(): String {
        return "tools.messenger.example"
    }

    /**
     * Falls back to the fixed host when the provider has no hosts or no production entry.
     */
    override fun getPrimaryHost(): String {
        return hostProvider.hosts?.production ?: "tools.messenger.example"
    }

    override fun getTestingHost(): String {
        return hostProvider.hosts?.testing ?: "tools.messenger.example"
    }

    override fun getFallbackHost(): String {
        return "tools.messenger.example"
    }
}
