package unnamed

import java.net.Inet4Address
import java.net.NetworkInterface
import ru.yandex.taxi.locationsdk.core.log.Logger

/** The device's own IPv4 address on an active interface, for LBS requests; null when none. */
internal class LocalIpAddressProvider(private val logger: Logger) {

    fun getIpAddress(): String? = try {
        NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .filter { it.isUp && !it.isLoopback }
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { it is Inet4Address }
            ?.hostAddress
    } catch (e: Exception) {
        logger.error(TAG, e)
        null
    }

    private companion object {
        const val TAG = "LbsInput"
    }
}
