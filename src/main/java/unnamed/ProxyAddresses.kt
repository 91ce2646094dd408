package unnamed

import com.yandex.mob.api.model.ProxyInfo

/**
 * The address a request to a proxy connects to: its IP when the proxy is reached by IP (and the
 * config gives one), else its host.
 */
object ProxyAddresses {
    fun resolve(proxy: ProxyInfo): String =
        if (proxy.isIpConnection) proxy.proxy.hostIp ?: proxy.proxy.ip ?: proxy.proxy.host else proxy.proxy.host
}
