/*
 * Single-method factory that builds a Transport from a tag, Handler and guid.
 */
package unnamed

import android.os.Handler

fun interface TransportFactory2 {
    @Throws(IllegalArgumentException::class)
    fun createTransport(
        transport: MarkerTag,
        handler: Handler,
        guid: String
    ): Transport
}
