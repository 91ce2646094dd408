/*
 * Abstract base whose subclasses supply a header map and an endpoint string.
 */
package unnamed

abstract class RequestHeaders {

    private val defaultHeaders: Map<String, String> = emptyMap()

    abstract val headers: Map<String, String>

    abstract val endpoint: String
}
