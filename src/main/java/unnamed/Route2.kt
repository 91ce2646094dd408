package unnamed

import java.net.InetSocketAddress
import java.net.Proxy

import okhttp3.Address

/**
 * Address, proxy and socket address used together to reach a server.
 */
class Route2(val address: Address,
    val proxy: Proxy, val socketAddress: InetSocketAddress) {

    /**
     * Returns true if [Address.k] is set on the address and the proxy is an HTTP proxy.
     */
    fun usesHttpProxy(): Boolean {
        return address.sslSocketFactory != null && proxy.type() === Proxy.Type.HTTP
    }

    /**
     * Equal only when address, proxy and socket address all match; hashCode combines the same
     * three fields to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return other is Route2 && other.address == this.address && other.proxy == this.proxy &&
                other.socketAddress == this.socketAddress
    }

    override fun hashCode(): Int {
        var result = 17
        result = 31 * result + address.hashCode()
        result = 31 * result + proxy.hashCode()
        result = 31 * result + socketAddress.hashCode()
        return result
    }

    /**
     * Shows only the socket address, so routes that differ by address or proxy can print alike.
     */
    override fun toString(): String {
        return "Route{$socketAddress}"
    }
}
