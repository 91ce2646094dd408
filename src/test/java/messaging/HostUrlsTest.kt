/*
 * Builds HostUrls from handlers whose providers read one shared HostUrlProvider on each access,
 * then checks which host each environment gets before and after the host app sets its hosts.
 */
package messaging

import com.yandex.messaging.MessengerEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import unnamed.ApiHostHandler
import unnamed.BalancerHostHandler
import unnamed.EnvironmentHosts
import unnamed.FilesHostHandler
import unnamed.HostUrlProvider
import unnamed.HostUrls
import unnamed.HostsConfig
import unnamed.HostsProvider
import unnamed.MessengerHostEnvironment
import unnamed.ReactionsHostHandler

/** The hosts the host app configures are used in PRODUCTION and TESTING; elsewhere, or unset, the fixed ones. */
class HostUrlsTest {

    /**
     * Shared by every handler below, so a later setHosts changes the URLs built after it.
     */
    private val config = HostUrlProvider()

    /**
     * The getter calls read on every access; nothing is cached.
     */
    private fun provider(read: () -> EnvironmentHosts?) = object : HostsProvider {
        override val hosts: EnvironmentHosts? get() = read()
    }

    private fun urls(environment: MessengerEnvironment) = HostUrls(
        environment,
        ApiHostHandler(provider { config.apiUrl }),
        FilesHostHandler(provider { config.uploadUrl }),
        BalancerHostHandler(provider { config.socketUrl }),
        ReactionsHostHandler(provider { config.staticUrl }),
        MessengerHostEnvironment(provider { config.apiUrl }),
    )

    @Test
    fun hostsFollowTheConfigurationPerEnvironment() {
        // With nothing set, PRODUCTION gets the fixed API host.
        assertEquals("api.messenger.example", urls(MessengerEnvironment.PRODUCTION).apiHost)

        // The pair's first host goes to PRODUCTION and the second to TESTING, as the next two
        // assertions show.
        config.setHosts(HostsConfig(apiHost = HostsConfig.HostPair("127.0.0.1:8080", "localhost:8081")))
        assertEquals("127.0.0.1:8080", urls(MessengerEnvironment.PRODUCTION).apiHost)
        assertEquals("localhost:8081", urls(MessengerEnvironment.TESTING).apiHost)
        assertEquals("api.messenger.example", urls(MessengerEnvironment.PRODUCTION_TEAM).apiHost)
        assertEquals("api.messenger.example", urls(MessengerEnvironment.ALPHA).apiHost)
        // Only apiHost was set, so the files host stays fixed even in PRODUCTION.
        assertEquals("files.messenger.example", urls(MessengerEnvironment.PRODUCTION).filesHost)
    }
}
