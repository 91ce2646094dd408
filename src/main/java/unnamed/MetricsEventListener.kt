package unnamed

import com.yandex.mob.okhttp.metrics.a as MetricsEventsHandler
import okhttp3.Protocol
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy

/**
 * Forwards each call event to the handler, passing only the values the handler takes.
 */
internal class MetricsEventListener(
    private val eventsHandler: MetricsEventsHandler,
) : Ki1() {
    public override fun e(call: iJ, ioe: IOException) {
        eventsHandler.A(call, ioe)
    }

    public override fun f(call: iJ) {
        eventsHandler.z(call)
    }

    public override fun g(call: iJ) {
        eventsHandler.p(call)
    }

    public override fun h(
        call: iJ,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        // Only the remote IP as text is passed; the proxy and the protocol are dropped.
        eventsHandler.q(call, inetSocketAddress.address.hostAddress)
    }

    public override fun i(
        call: iJ,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        eventsHandler.s(call, ioe)
    }

    public override fun j(
        call: iJ,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy
    ) {
        eventsHandler.u(call)
    }

    public override fun k(call: iJ, connection: zg0) {
        eventsHandler.N(call)
    }

    public override fun l(call: iJ, connection: zg0) {
        eventsHandler.P(call)
    }

    public override fun m(call: iJ, domainName: String, inetAddressList: List<InetAddress?>) {
        // Only the first resolved address is reported; this is null when the list is empty or its
        // first entry is null.
        eventsHandler.w(call, domainName, inetAddressList.firstOrNull()?.hostAddress)
    }

    public override fun n(call: iJ, domainName: String) {
        eventsHandler.y(call)
    }

    public override fun o(call: iJ, url: okhttp3.h, proxies: List<Proxy?>) {
        // Passes the first proxy's type name, or null when the list is empty or its first entry is
        // null.
        eventsHandler.H(call, url.toString(), proxies.firstOrNull()?.type()?.name)
    }

    public override fun p(call: iJ, url: okhttp3.h) {
        eventsHandler.J(call)
    }

    public override fun y(call: iJ, response: okhttp3.m) {
        eventsHandler.Q(call, response)
    }
}
