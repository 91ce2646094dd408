/*
 * Holds an HTTP status code together with the stream of the response body.
 */
package unnamed

import java.io.InputStream

class HttpStreamResponse(val code: Int, val stream: InputStream)
