/*
 * Turns a URI and a JSON string into an HttpStreamResponse, possibly throwing any Exception.
 */
package unnamed

interface JsonRequestParser {
    @Throws(Exception::class)
    fun parse(uri: String, json: String): HttpStreamResponse
}
