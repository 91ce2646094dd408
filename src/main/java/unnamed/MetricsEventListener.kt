/*
 * Forwards OkHttp call lifecycle events to a MetricsListenerAdapter and reduces their arguments to
 * what the adapter takes. Start-type events pass only the call, failures add the exception, and
 * connect, DNS and proxy results are turned into strings. Every override makes exactly one adapter
 * call and does no other work.
 */
package unnamed

import com.yandex.mob.okhttp.metrics.MetricsListenerAdapter
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.HttpUrl
import okhttp3.Response
import okhttp3.Protocol
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy

internal class MetricsEventListener(
    private val eventsHandler: MetricsListenerAdapter,
) : EventListener() {
    public override fun callFailed(call: Call, ioe: IOException) {
        eventsHandler.callFailed(call, ioe)
    }

    public override fun callStart(call: Call) {
        eventsHandler.callStart(call)
    }

    public override fun canceled(call: Call) {
        eventsHandler.canceled(call)
    }

    public override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        // Reports the IP text of the connected socket address. The proxy and the negotiated
        // protocol are dropped.
        eventsHandler.connectEnd(call, inetSocketAddress.address.hostAddress)
    }

    public override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        // The address, proxy and protocol of the failed attempt are not passed, only the call and
        // the exception.
        eventsHandler.connectFailed(call, ioe)
    }

    public override fun connectStart(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy
    ) {
        eventsHandler.connectStart(call)
    }

    /**
     * The Connection object is not passed to the adapter, only the call.
     */
    public override fun connectionAcquired(call: Call, connection: Connection) {
        eventsHandler.connectionAcquired(call)
    }

    public override fun connectionReleased(call: Call, connection: Connection) {
        eventsHandler.connectionReleased(call)
    }

    public override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        // Only the first resolved address is reported, or null when the list is empty.
        eventsHandler.dnsEnd(call, domainName, inetAddressList.firstOrNull()?.hostAddress)
    }

    public override fun dnsStart(call: Call, domainName: String) {
        eventsHandler.dnsStart(call)
    }

    public override fun proxySelectEnd(call: Call, url: HttpUrl, proxies: List<Proxy>) {
        // Reports the full URL text and the type name of the first proxy (such as DIRECT or HTTP),
        // or null if the list is empty.
        eventsHandler.proxySelectEnd(call, url.toString(), proxies.firstOrNull()?.type()?.name)
    }

    public override fun proxySelectStart(call: Call, url: HttpUrl) {
        eventsHandler.proxySelectStart(call)
    }

    public override fun responseHeadersEnd(call: Call, response: Response) {
        // Unlike the other events, the whole Response is handed over unchanged.
        eventsHandler.responseHeadersEnd(call, response)
    }
}
