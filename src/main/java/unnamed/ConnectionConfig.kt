/*
 * Immutable holder of host, extra URL parameters and OkHttp headers.
 */
package unnamed

import okhttp3.Headers

class ConnectionConfig(val host: String, val extraUrlParameters: Map<String, String>, val headers: Headers)
